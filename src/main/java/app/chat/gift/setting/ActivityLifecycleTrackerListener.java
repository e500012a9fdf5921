/*
 * Asks the IM message manager to clear the stored C2C history with activity.otherUserId; the
 * callback only shows a toast, the SDK's desc on failure, and nothing on screen is refreshed here.
 */
package app.chat.gift.setting;

import android.view.View;

import com.spring.happy.conversation.ChatCommentActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import app.common.util.toast.ToastUtil;

/** The "clear chat history" row: empties this side's copy of the conversation with the peer. */
public class ActivityLifecycleTrackerListener implements View.OnClickListener {
    public final ChatCommentActivity activity;

    public ActivityLifecycleTrackerListener(ChatCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The request is asynchronous; the toast appears when the SDK answers.
        V2TIMManager.getMessageManager().clearC2CHistoryMessage(activity.otherUserId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show("聊天记录已清空");
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.show("清空失败:" + desc);
            }
        });
    }
}
