/*
 * Shows another member's photo album in a three-column grid and opens a viewer when a photo is
 * tapped. initView reads "otherId", wires the adapter and the load-more listener, and asks
 * PhotoListPresenter for page pageIndex. showPhotos receives each page: on the first page it
 * replaces the adapter's list, on later pages it appends, and it then ends any load-more in
 * progress. A tap copies the paths in photoList into photoPaths and sends them, with the tapped
 * position, to PhotoViewerActivity.
 */
package com.spring.happy.anchor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.spring.happy.userinfo.BaseActivity;
import com.happy.module.photo.PhotoListAdapter;
import com.happy.module.photo.PhotoListPresenter;
import com.happy.module.photo.PhotoRefreshListener;
import com.happy.module.view.PhotoListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.happy.bean.PhotoListBean;
import com.spring.happy.common.PhotoViewerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.chat.gift.chat.BasePresenter;

/**
 * 相册
 **/
public final class PhotoListActivity extends BaseActivity implements PhotoListView {
    public static final int FIRST_PAGE = 0;
    public final List<PhotoListBean.DatasBean> photoList = new ArrayList<>();
    /**
     * Starts at FIRST_PAGE + 1, the value showPhotos treats as the first page.
     */
    public int pageIndex = 1;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PhotoListAdapter photoAdapter;
    public String otherId;
    public ArrayList<String> photoPaths = new ArrayList<>();

    @Override public void initView() {
        // 取得otherId
        otherId = getIntent().getStringExtra("otherId");
        titleView.setText("TA的相册");
        recyclerView = findViewById(2131297064);
        refreshLayout = (SmartRefreshLayout) findViewById(2131297010);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PhotoListActivity.this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        photoAdapter = new PhotoListAdapter(2131492978, photoList);
        recyclerView.setAdapter(photoAdapter);
        // Pull-to-refresh is off; only load-more is possible, handled by PhotoRefreshListener,
        // which receives this activity.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new PhotoRefreshListener(this));

        Map<String, String> params = new HashMap<>();
        // Throws NullPointerException before any request if the intent has no "otherId".
        params.put("memberId", Objects.requireNonNull(otherId));
        params.put("pageIndex", String.valueOf(pageIndex));
        ((PhotoListPresenter) presenter).getPhotoList(params);

        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Cleared on every tap so repeated taps do not add duplicate paths, which would
                // shift the position passed below.
                photoPaths.clear();
                int size = photoList.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        photoPaths.add(photoList.get(i).getPhotoPath());
                    }
                }
                Intent intent = new Intent(PhotoListActivity.this, PhotoViewerActivity.class);
                intent.putStringArrayListExtra("photoListViewer", photoPaths);
                intent.putExtra("photoCurrentPosition", position);
                startActivity(intent);
            }
        });

    }


    @Override public void hideLoading() {
    }

    @Override public BasePresenter createPresenter() {
        return new PhotoListPresenter(this);
    }

    @Override public int getLayoutId() {
        return 2131492942;
    }


    @Override public void showPhotos(List<PhotoListBean.DatasBean> photos) {
        // With pageIndex 1, a null or empty result leaves the adapter as it was, and a non-empty
        // one replaces its list. With any other pageIndex the page is appended, and a null result
        // throws.
        if (pageIndex == FIRST_PAGE + 1) {
            if (photos == null || photos.isEmpty()) {
            } else {
                photoAdapter.setList(photos);
            }
        } else {
            Objects.requireNonNull(photos);
            photoAdapter.addData(photos);
        }
        // Only a load-more in progress is finished; the first request from initView is not a
        // load-more.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }
}
