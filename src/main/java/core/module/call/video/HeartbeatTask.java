/*
 * Each run sends a keepOnline request through the activity's presenter, read anew on every tick,
 * with a BaseObserver given no view and an empty success handler, so nothing on the call screen is
 * updated from a successful answer.
 */
package core.module.call.video;

import com.spring.happy.conversation.ChatVideoActivity;

import java.util.TimerTask;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/**
 * Tells the server every 10 s that this side is still in the call.
 */
public class HeartbeatTask extends TimerTask {
    public final ChatVideoActivity activity;

    public HeartbeatTask(ChatVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BasePresenter<?> presenter = activity.presenter;
        presenter.subscribe(presenter.api.keepOnline(), new BaseObserver(null) {
            @Override
            public void onSuccess(Object bean) {
            }
        });
    }
}
