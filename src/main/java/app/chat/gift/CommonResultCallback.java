/*
 * Reports the result of a feedback submission to the FeedbackPresenter's view. Success calls
 * onSubmitSuccess; failure calls onEmpty and ignores the error code and message.
 */
package app.chat.gift;

import app.ui.core.module.FeedbackPresenter;
import app.ui.core.module.FeedbackView;
import app.ui.mvp.base.BaseObserver;

public final class CommonResultCallback extends BaseObserver {
    @Override
    public void onSuccess(Object o) {
        this.listener.view.onSubmitSuccess();
    }
    @Override
    public void onFailure(int code, String msg) {
        this.listener.view.onEmpty();
    }
    public CommonResultCallback(FeedbackPresenter listener, FeedbackView baseView) {
        super(baseView);
        this.listener = listener;
    }

    public final FeedbackPresenter listener;
}
