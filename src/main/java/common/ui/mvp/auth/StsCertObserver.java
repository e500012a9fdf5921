/*
 * On success, casts the response to STSCertBean and hands its datas to onStsCertLoaded; a failure
 * is left to BaseObserver, so the screen receives no credentials then.
 */
package common.ui.mvp.auth;

import com.spring.happy.bean.STSCertBean;

import app.ui.mvp.base.BaseObserver;
import common.ui.mvp.contract.AuthView;

/** Hands the upload credentials to the screen. */
public class StsCertObserver extends BaseObserver {
    public final AuthRealPresenter presenter;
    public final AuthView authView;

    public StsCertObserver(AuthRealPresenter presenter, AuthView view) {
        super(view);
        this.presenter = presenter;
        this.authView = view;
    }

    @Override
    public void onSuccess(Object o) {
        authView.onStsCertLoaded(((STSCertBean) o).getDatas());
    }
}
