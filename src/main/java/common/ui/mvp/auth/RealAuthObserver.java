package common.ui.mvp.auth;

import app.ui.mvp.base.BaseObserver;
import common.ui.mvp.contract.AuthView;

/** The verdict on the captured photo: accepted, or refused (any failure counts as refused). */
public class RealAuthObserver extends BaseObserver {
    public final AuthRealPresenter presenter;
    public final AuthView authView;

    public RealAuthObserver(AuthRealPresenter presenter, AuthView view) {
        super(view);
        this.presenter = presenter;
        this.authView = view;
    }

    @Override
    public void onSuccess(Object o) {
        authView.onAuthSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        authView.onAuthFailure();
    }
}
