/*
 * Observer for a video release commit that calls onCommitSuccess on the presenter's view when the
 * request succeeds.
 */
package app.ui.reference;

import com.spring.happy.bean.CommonBean;

import app.ui.mvp.base.BaseObserver;
import app.ui.mvp.base.BaseView;

public class CommonCallbackAdapter extends BaseObserver {
    public final VideoReleasePresenter listener;

    public CommonCallbackAdapter(VideoReleasePresenter presenter, BaseView baseView) {
        super(baseView);
        this.listener = presenter;
    }

    /**
     * Failures are silent, so the view is not told of them.
     */
    @Override
    public void onFailure(int i, String str) {
    }

    @Override
    public void onSuccess(Object o) {
        // Only the cast is done; the response content is not checked before success is reported.
        CommonBean commonBean = (CommonBean) o;
        this.listener.view.onCommitSuccess();
    }
}
