/*
 * Reads a list of picture addresses from the intent, shows them in a ViewPager whose adapter
 * builds one ImageView per page and loads it with Glide, and keeps an "n/total" label in step with
 * the selected page. initView fills photos first, because the adapter, the clamp of the start
 * position and showIndex all read it. A missing list becomes empty, so the pager has no pages and
 * the label stays blank.
 */
package com.spring.happy.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.spring.happy.R;
import com.spring.happy.userinfo.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.gift.chat.BasePresenter;

/** Shows the pictures of "photoListViewer" one per page, starting at "photoCurrentPosition"; a tap closes it. */
public class PhotoViewerActivity extends BaseActivity<BasePresenter<?>> {
    public ViewPager pager;
    public TextView indexText;
    public List<String> photos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_viewer;
    }

    @Override
    public void initView() {
        // A null extra is replaced below by an empty list, so later code never has to check for
        // null.
        photos = getIntent().getStringArrayListExtra("photoListViewer");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        pager = findViewById(R.id.vp_photos);
        indexText = findViewById(R.id.tv_photo_index);
        // Each page is a plain ImageView created on demand and removed when the pager drops it.
        // isViewFromObject can compare by identity because instantiateItem returns the view itself
        // as the page key.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(image).load(photos.get(position)).into(image);
                image.setOnClickListener(v -> finish());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Keeps the label current on every swipe.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the requested start into 0..size-1. With 5 photos, 9 becomes 4 and -2 becomes 0;
        // with none, min gives -1 and max lifts it back to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("photoCurrentPosition", 0), photos.size() - 1));
        pager.setCurrentItem(position, false);
        // Sets the label directly for the starting page rather than relying on the page listener.
        showIndex(position);
    }

    public void showIndex(int position) {
        // The label is 1-based: position 2 of 5 photos reads "3/5", and an empty list shows
        // nothing.
        indexText.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }
}
