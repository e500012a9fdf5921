/*
 * Fetches one album page with the caller's parameters and passes the photos to the view; on
 * failure it keeps BaseObserver's handling and then hides the view's loading state.
 */
package com.happy.module.photo;

import com.happy.module.view.PhotoListView;
import com.spring.happy.bean.PhotoListBean;

import java.util.Map;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/** Loads one page of a user's album. */
public class PhotoListPresenter extends BasePresenter<PhotoListView> {
    public PhotoListPresenter(PhotoListView view) {
        super(view);
    }

    public void getPhotoList(Map<String, String> params) {
        subscribe(api.pageQueryMemberPhoto(params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                PhotoListPresenter.this.view.showPhotos(((PhotoListBean) o).getDatas());
            }

            @Override
            public void onFailure(int code, String msg) {
                // The base handling runs first, so whatever it does to the view happens before
                // hideLoading.
                super.onFailure(code, msg);
                PhotoListPresenter.this.view.hideLoading();
            }
        });
    }
}
