package com.happy.module.view;

import com.spring.happy.bean.PhotoListBean;

import java.util.List;

import app.chat.gift.chat.ChatView;

/** The album screen as its presenter sees it. */
public interface PhotoListView extends ChatView {
    void showPhotos(List<PhotoListBean.DatasBean> photos);

    void hideLoading();
}
