/*
 * Callbacks a video release presenter uses: page and release details, the video list, an STS
 * certificate, commit success, and error, empty or progress state changes.
 */
package app.ui.reference;

import com.spring.happy.bean.STSCertBean;
import com.spring.happy.bean.VideoListBean;
import com.spring.happy.bean.VideoShowReleaseBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

public interface VideoReleaseView extends BaseView {
    void showPage(int i);

    void showRelease(VideoShowReleaseBean.DatasBean datasBean);

    void showVideoList(List<VideoListBean.DatasBean> list);

    void showCert(STSCertBean.DatasBean datasBean);

    void onError();

    void onCommitSuccess();

    void showEmpty();

    void hideProgress();
}
