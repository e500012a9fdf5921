package core.module.call.video;

import com.spring.happy.bean.ChatGiftBean;

import app.ui.mvp.base.BaseObserver;

/**
 * The gift list of the server goes to the call screen.
 */
public class GiftListObserver extends BaseObserver {
    public final ChatVideoPresenter presenter;

    public GiftListObserver(ChatVideoPresenter presenter) {
        super(presenter.view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        presenter.view.setGiftList(((ChatGiftBean) bean).getDatas());
    }
}
