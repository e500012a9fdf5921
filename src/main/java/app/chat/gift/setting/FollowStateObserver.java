package app.chat.gift.setting;

import com.spring.happy.bean.BlackHasBean;

import app.ui.mvp.base.BaseObserver;

/** Whether the peer is followed: the follow button shows that state (toggleFollow flips to it). */
public class FollowStateObserver extends BaseObserver {
    public final ChatCommentPresenter presenter;

    public FollowStateObserver(ChatCommentPresenter presenter) {
        super(presenter.view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        presenter.view.setRunning(!Boolean.TRUE.equals(((BlackHasBean) bean).getDatas()));
        presenter.view.toggleFollow();
    }
}
