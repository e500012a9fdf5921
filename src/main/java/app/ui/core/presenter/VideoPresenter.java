/*
 * Fetches one page of a member's videos and hands the list to the video screen. Building the
 * presenter also switches the screen to portrait full screen, so the view must be ready for that
 * call when it is passed in.
 */
package app.ui.core.presenter;

import com.spring.happy.bean.VideoPlayBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/** Loads a user's videos page by page; the screen goes portrait full screen when it is made. */
public class VideoPresenter extends BasePresenter<VideoPageView> {
    public VideoPresenter(VideoPageView view) {
        super(view);
        // Runs in the constructor, before any load is requested.
        view.setPortraitFullScreen();
    }

    public void loadVideos(String otherId, String page) {
        Map<String, String> params = new HashMap<>();
        // The member goes under memberId and the page under pageIndex.
        params.put("memberId", otherId);
        params.put("pageIndex", page);
        subscribe(api.pageQueryMemberVideo(params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                List<VideoPlayBean.DatasBean> list = ((VideoPlayBean) o).getDatas();
                // A null list becomes an empty one, so the view never receives null from this
                // call.
                VideoPresenter.this.view.onVideoListLoaded(list == null ? new ArrayList<>() : list);
            }
        });
    }
}
