package app.main.ui;

import com.spring.happy.bean.SignInBean;
import app.ui.mvp.base.BaseObserver;

/** A returning user who has not signed in today gets the sign-in popup. */
public class OldUserCallback extends BaseObserver {
    public OldUserCallback(MainPresenter presenter) {
        super(presenter.view);
    }

    @Override
    public void onSuccess(Object o) {
        SignInBean.DatasBean datas = ((SignInBean) o).getDatas();
        if (datas != null && !"1".equals(datas.getSigned())) {
            ((MainView) view).showSignInPopup();
        }
    }
}
