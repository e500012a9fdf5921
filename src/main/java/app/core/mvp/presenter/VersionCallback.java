package app.core.mvp.presenter;

import com.spring.happy.bean.VersionBean;

import app.core.mvp.base.LoginView;
import app.ui.mvp.base.BaseObserver;

/** The version check answered: the view compares it; when it fails the view goes on anyway. */
public class VersionCallback extends BaseObserver {
    public VersionCallback(LoginPresenter presenter, LoginView view) {
        super(view);
    }

    @Override
    public void onSuccess(Object o) {
        ((LoginView) view).onVersionChecked(((VersionBean) o).getDatas());
    }

    @Override
    public void onFailure(int code, String msg) {
        ((LoginView) view).onNext();
    }
}
