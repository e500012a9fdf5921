package common.ui.mvp.contract;

import com.spring.happy.bean.STSCertBean;

import app.ui.mvp.base.BaseView;

/** The real-person verification screen: upload credentials, and the verdict on the photo. */
public interface AuthView extends BaseView {
    void onAuthSuccess();

    void onAuthFailure();

    void onStsCertLoaded(STSCertBean.DatasBean data);
}
