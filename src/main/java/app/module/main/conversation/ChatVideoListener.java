/*
 * Passes the upload credentials from a successful response to the chat view that the presenter
 * holds.
 */
package app.module.main.conversation;

import com.spring.happy.bean.STSCertBean;

import app.ui.mvp.base.BaseObserver;

/** The upload credentials' answer: handed to the chat view. */
public class ChatVideoListener extends BaseObserver {
    public final ChatPresenter presenter;

    public ChatVideoListener(ChatPresenter presenter, ChatView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        // Reads presenter.view, not the view given to super.
        presenter.view.onStsCertReceived(((STSCertBean) bean).getDatas());
    }
}
