/*
 * A bubble popup with three menu entries. The block and follow labels are fixed from the flags
 * given at construction, so a changed state needs a new popup. Each tap dismisses the popup first
 * and then calls the matching MoreMenuListener method.
 */
package com.spring.happy.widget;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.spring.happy.R;

import core.ui.base.detail.MoreMenuListener;

/** The profile's more menu under the title glyph: block or unblock, follow or unfollow, report. */
public class CustomBubbleAttachPopup extends BubbleAttachPopupView {
    public final boolean isBlocked;
    public final boolean isFollowed;
    public final MoreMenuListener listener;

    public CustomBubbleAttachPopup(Context context, boolean isBlocked, boolean isFollowed, MoreMenuListener listener) {
        super(context);
        this.isBlocked = isBlocked;
        this.isFollowed = isFollowed;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_more_menu;
    }

    @Override
    protected void onCreate() {
        TextView block = findViewById(R.id.menu_block);
        TextView follow = findViewById(R.id.menu_follow);
        // The labels read the flags once, when the popup's content is created.
        block.setText(isBlocked ? "取消拉黑" : "拉黑");
        follow.setText(isFollowed ? "取消关注" : "关注");
        block.setOnClickListener(v -> {
            // Each handler closes the popup before calling the listener, so whatever the listener
            // opens appears without the menu. listener must not be null.
            dismiss();
            listener.onBlock();
        });
        follow.setOnClickListener(v -> {
            dismiss();
            listener.onFollow();
        });
        findViewById(R.id.menu_report).setOnClickListener(v -> {
            dismiss();
            listener.onReport();
        });
    }
}
