package app.module.main.conversation;

import com.spring.happy.bean.STSCertBean;

import app.ui.mvp.base.BaseView;

/** The chat screens' view: the upload credentials have arrived; loading is the base view's progress. */
public interface ChatView extends BaseView {
    void onStsCertReceived(STSCertBean.DatasBean cert);

    default void showLoading() {
        showProgress();
    }
}
