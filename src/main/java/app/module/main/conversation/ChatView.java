package app.module.main.conversation;

import com.spring.happy.bean.STSCertBean;

/** The chat screens' view: the upload credentials have arrived; loading is the base view's progress. */
public interface ChatView extends app.ui.mvp.base.BaseView {
    void onStsCertReceived(STSCertBean.DatasBean cert);

    default void showLoading() {
        showProgress();
    }
}
