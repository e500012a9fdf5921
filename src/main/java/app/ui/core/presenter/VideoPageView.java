package app.ui.core.presenter;

import com.spring.happy.bean.VideoPlayBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

/** The video screen as its presenter sees it. */
public interface VideoPageView extends BaseView {
    void onVideoListLoaded(List<VideoPlayBean.DatasBean> list);

    void setPortraitFullScreen();
}
