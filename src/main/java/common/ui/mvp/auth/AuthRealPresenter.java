package common.ui.mvp.auth;

import app.chat.gift.chat.BasePresenter;
import common.ui.mvp.contract.AuthView;

/** The presenter of the real-person verification screen. */
public class AuthRealPresenter extends BasePresenter<AuthView> {

    public AuthRealPresenter(AuthView view) {
        super(view);
    }
}
