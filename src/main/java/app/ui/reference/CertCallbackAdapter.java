/*
 * Observer for an STS certificate request that passes the certificate data to the video release
 * view held by the presenter.
 */
package app.ui.reference;

import com.spring.happy.bean.STSCertBean;

import app.ui.mvp.base.BaseObserver;
import app.ui.mvp.base.BaseView;

public class CertCallbackAdapter extends BaseObserver {
    public final VideoReleasePresenter listener;

    public CertCallbackAdapter(VideoReleasePresenter presenter, BaseView baseView) {
        super(baseView);
        this.listener = presenter;
    }

    /**
     * Failures are dropped, and the view receives no call.
     */
    @Override
    public void onFailure(int i, String str) {
    }

    @Override
    public void onSuccess(Object o) {
        STSCertBean certBean = (STSCertBean) o;
        this.listener.view.showCert(certBean.getDatas());
    }
}
