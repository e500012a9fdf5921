/*
 * A layout manager that makes a RecyclerView move one item at a time by attaching a
 * PagerSnapHelper, and turns layout events into ViewPagerListener calls. The first child attached
 * while a listener is set triggers onPlay once. Each detached child triggers onPageRelease with
 * the direction of the last vertical scroll. Each return to idle triggers onPageSelected for the
 * snapped view. scrollVerticallyBy records the delta that the release callback reads.
 */
package com.spring.happy.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.core.listener.ViewPagerListener;

/** A one-page-at-a-time list (pages snap into place) that reports the first page, pages left and pages settled. */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private ViewPagerListener onViewPagerListener;
    /**
     * The last requested vertical delta. A value of 0 or more counts as moving forward, so before
     * any scroll a release reports forward. Horizontal scrolling never updates it.
     */
    private int drift;
    /**
     * This flag is never reset, so onPlay fires at most once per manager, even across re-attaches.
     */
    private boolean firstPageShown;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public ViewPagerListener getOnViewPagerListener() {
        return onViewPagerListener;
    }

    public void setOnViewPagerListener(ViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper is what makes a fling stop with one item centred. Without it the list
        // would scroll freely.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                // The flag is set only when a listener is present. If the listener arrives late,
                // the first attach after that still triggers onPlay.
                if (onViewPagerListener != null && !firstPageShown) {
                    firstPageShown = true;
                    onViewPagerListener.onPlay();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                if (onViewPagerListener != null) {
                    // The position is the detached child's adapter position, reported together
                    // with the last scroll direction.
                    onViewPagerListener.onPageRelease(drift >= 0, getPosition(child));
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        // findSnapView picks the child nearest the snap point, and returns null when nothing is
        // laid out.
        View snap = snapHelper.findSnapView(this);
        if (state == RecyclerView.SCROLL_STATE_IDLE && snap != null && onViewPagerListener != null) {
            int position = getPosition(snap);
            // The second argument marks the last item; with 10 items it is true only at position
            // 9.
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the requested delta is stored, not the amount actually scrolled, so a fling
        // pressing past the last page still reads as forward.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
