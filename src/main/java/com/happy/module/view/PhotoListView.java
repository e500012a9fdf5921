package com.happy.module.view;

import com.spring.happy.bean.PhotoListBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

/** The album screen as its presenter sees it. */
public interface PhotoListView extends BaseView {
    void showPhotos(List<PhotoListBean.DatasBean> photos);

    void hideLoading();
}
