package app.chat.gift;

import com.spring.happy.bean.GiveGiftBean;

import app.ui.mvp.base.BaseObserver;
import core.module.call.video.ChatVideoPresenter;

/**
 * The server's answer to a gift sent from the call: the new balance, or why it was not sent.
 */
public class ResponseCallback extends BaseObserver {
    public final ChatVideoPresenter presenter;

    public ResponseCallback(ChatVideoPresenter presenter) {
        super(presenter.view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        presenter.view.onGiftSent(((GiveGiftBean) bean).getDatas());
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.view.onSendFailed(msg);
    }
}
