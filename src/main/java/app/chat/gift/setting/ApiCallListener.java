/*
 * Blacklist toggle: asks the server for the opposite of activity.selectedIndex via the presenter's
 * blacklist call and updates the view only on success.
 */
package app.chat.gift.setting;

import android.view.View;

import com.spring.happy.conversation.ChatCommentActivity;

import app.base.view.click.guard.utils.ClickUtils;
import app.common.util.toast.ToastUtil;
import app.ui.mvp.base.BaseObserver;

/** The blacklist switch: puts the peer on the blacklist or takes them off; the switch follows the answer. */
public class ApiCallListener implements View.OnClickListener {
    public final ChatCommentActivity activity;

    public ApiCallListener(ChatCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the previous one are dropped silently; the timer is static, so it
        // is shared by every ClickUtils caller.
        if (ClickUtils.isFastClick()) {
            return;
        }
        boolean add = !activity.selectedIndex;
        ChatCommentPresenter presenter = (ChatCommentPresenter) activity.presenter;
        presenter.subscribe(presenter.api.blacklist(activity.otherUserId, add), new BaseObserver(activity) {
            @Override
            public void onSuccess(Object bean) {
                // add was captured at tap time, so the view moves to the requested state even if
                // selectedIndex changed meanwhile.
                if (add) {
                    activity.markSelected();
                } else {
                    activity.clearSelection();
                }
                ToastUtil.show(add ? "已加入黑名单" : "已移出黑名单");
            }
        });
    }
}
