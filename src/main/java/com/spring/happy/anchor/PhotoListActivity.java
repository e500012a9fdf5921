package com.spring.happy.anchor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.happy.module.base.BaseActivity;
import com.happy.module.base.BasePresenter;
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

import u4e0du77e5u4e0du89c9u4e2du5f00u59cbu6709u4e86u671fu5f85.u4e3au5510u4ee3u5112u5ba2u6587u4ebau4e4bu667au6167u4f73u4f5cu5510u8bd7u662fu4e2du534eu6c11u65cfu73cd.ub9ccuac19uc740.ub9ccuac19uc740.ub9ccuac19uc740.uadf8ub300ub97c;

/**
 * 相册
 **/
public final class PhotoListActivity extends BaseActivity implements PhotoListView {
    public static final int FIRST_PAGE = 0;
    public final List<PhotoListBean.DatasBean> photoList = new ArrayList<>();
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
        refreshLayout.d = false;
        refreshLayout.コンセントがどこ(new PhotoRefreshListener(this));

        Map<String, String> params = new HashMap<>();
        params.put("memberId", Objects.requireNonNull(otherId));
        params.put("pageIndex", String.valueOf(pageIndex));
        ((PhotoListPresenter) presenter).getPhotoList(params);

        photoAdapter.不知不觉中开始有了期待 = new u4e0du77e5u4e0du89c9u4e2du5f00u59cbu6709u4e86u671fu5f85.u4e3au5510u4ee3u5112u5ba2u6587u4ebau4e4bu667au6167u4f73u4f5cu5510u8bd7u662fu4e2du534eu6c11u65cfu73cd.ub9ccuac19uc740.ub9ccuac19uc740.ub9ccuac19uc740.uc5b8uc81c.uadf8ub300ub97c() {
            @Override
            public void n(uadf8ub300ub97c<?, ?> adapter, View view, int position) {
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
        };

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
        if (pageIndex == FIRST_PAGE + 1) {
            if (photos == null || photos.isEmpty()) {
            } else {
                photoAdapter.你能不能再靠近我一点(photos);
            }
        } else {
            Objects.requireNonNull(photos);
            photoAdapter.부턴가기다렸었죠(photos);
        }
        if (refreshLayout.動いているね()) {
            refreshLayout.为唐代儒客文人之智慧佳作唐诗是中华民族珍();
        }
    }
}
