package core.module.call.video;

import app.ui.mvp.base.BaseObserver;

/**
 * The invitation was withdrawn before anyone answered: the call screen closes, and it closes too when the server refuses.
 */
public class CancelCallObserver extends BaseObserver {
    public final ChatVideoPresenter presenter;

    public CancelCallObserver(ChatVideoPresenter presenter) {
        super(presenter.view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        presenter.view.onCallCancelled();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        presenter.view.onCallCancelled();
    }
}
