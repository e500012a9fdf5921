package app.core.mvp.presenter;

import java.util.HashMap;
import java.util.Map;

import app.core.mvp.base.LoginView;

/**
 * The login presenter: logs in with phone and SMS code and keeps the account in the preferences.
 */
public class LoginPresenter extends app.chat.gift.chat.BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void login(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        subscribe(api.login(params), new LoginCallback(this));
    }
}
