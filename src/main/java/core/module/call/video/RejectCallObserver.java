package core.module.call.video;

import app.ui.mvp.base.BaseObserver;

/**
 * The incoming call was refused: the call screen closes.
 */
public class RejectCallObserver extends BaseObserver {
    public final ChatVideoPresenter presenter;

    public RejectCallObserver(ChatVideoPresenter presenter) {
        super(presenter.view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        presenter.view.onCallDisconnected();
    }
}
