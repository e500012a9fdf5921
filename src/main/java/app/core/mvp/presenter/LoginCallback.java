package app.core.mvp.presenter;

import com.spring.happy.bean.LoginByAuthCodeBean;

import app.core.mvp.base.LoginView;
import app.ui.mvp.base.BaseObserver;
import common.data.core.prefs.AppPreferences;

/**
 * A login answered: the account is kept in the preferences and the view routes on the gender flag
 * ("0" for an account that has not chosen one yet).
 */
public class LoginCallback extends BaseObserver {
    public LoginCallback(LoginPresenter presenter) {
        super(presenter.view);
    }

    @Override
    public void onSuccess(Object o) {
        LoginByAuthCodeBean.DatasBean datas = ((LoginByAuthCodeBean) o).getDatas();
        AppPreferences.getInstance().preferences.edit()
                .putString("TOKEN", datas.getToken())
                .putString("USERID", datas.getMemberId())
                .putString("SIGNATURE", datas.getUserSig())
                .putString("GENDER", datas.getGender())
                .putString("NEW_USER", datas.getNewUser())
                .apply();
        ((LoginView) view).onLoginResult(datas.getGender());
    }
}
