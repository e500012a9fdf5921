/*
 * Follow button handler: sends setFavorite for the peer with the opposite of
 * activity.runningAnimations, and this handler touches the button only when the server succeeds,
 * through toggleFollow.
 */
package app.chat.gift.setting;

import android.view.View;

import com.spring.happy.conversation.ChatCommentActivity;

import app.base.view.click.guard.utils.ClickUtils;
import app.ui.mvp.base.BaseObserver;

/** The follow button: follows or unfollows the peer; the button flips once the server agrees. */
public class ContainerListener implements View.OnClickListener {
    public final ChatCommentActivity activity;

    public ContainerListener(ChatCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped with no feedback, unlike PinClickListener, which shows a
        // toast.
        if (ClickUtils.isFastClick()) {
            return;
        }
        ChatCommentPresenter presenter = (ChatCommentPresenter) activity.presenter;
        presenter.subscribe(presenter.api.setFavorite(activity.otherUserId, !activity.runningAnimations), new BaseObserver(activity) {
            @Override
            public void onSuccess(Object bean) {
                activity.toggleFollow();
            }
        });
    }
}
