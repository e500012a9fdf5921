package app.ui.core.presenter;

import com.spring.happy.bean.VideoPlayBean;

import java.util.List;

import app.chat.gift.chat.ChatView;

/** The video screen as its presenter sees it. */
public interface VideoPageView extends ChatView {
    void onVideoListLoaded(List<VideoPlayBean.DatasBean> list);

    void setPortraitFullScreen();
}
