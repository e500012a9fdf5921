package app.core.mvp.presenter;

import app.core.mvp.base.LoginView;
import app.ui.mvp.base.BaseObserver;

/** The SMS code was sent: the view starts its countdown. */
public class SmsCallback extends BaseObserver {
    public SmsCallback(LoginPresenter presenter) {
        super(presenter.view);
    }

    @Override
    public void onSuccess(Object o) {
        ((LoginView) view).startCountdown();
    }
}
