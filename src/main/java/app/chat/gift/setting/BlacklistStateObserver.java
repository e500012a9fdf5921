package app.chat.gift.setting;

import com.spring.happy.bean.BlackHasBean;

import app.ui.mvp.base.BaseObserver;

/** Whether the peer is on the blacklist: sets the blacklist switch. */
public class BlacklistStateObserver extends BaseObserver {
    public final ChatCommentPresenter presenter;

    public BlacklistStateObserver(ChatCommentPresenter presenter) {
        super(presenter.view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        presenter.view.setSelected(Boolean.TRUE.equals(((BlackHasBean) bean).getDatas()));
    }
}
