/*
 * Click handler that toggles whether a conversation is pinned, through the Tencent IM conversation
 * manager, on behalf of ChatCommentActivity.
 */
package app.chat.gift;

import android.view.View;

import app.base.view.click.guard.utils.ClickUtils;
import app.common.util.toast.ToastUtil;
import com.spring.happy.conversation.ChatCommentActivity;
import com.tencent.imsdk.v2.V2TIMManager;

public final class PinClickListener implements View.OnClickListener {

    public PinClickListener(ChatCommentActivity chatCommentActivity, String string) {
        this.activity = chatCommentActivity;
        this.conversationId = string;
    }

    @Override
    public final void onClick(View view) {
        ChatCommentActivity activity = this.activity;
        // The requested state is the opposite of activity.itemClickListener. PinConversationCallback
        // handles the result.
        String conversationId = this.conversationId;
        // Clicks that ClickUtils judges too fast only show a warning toast and send no pin
        // request.
        if (ClickUtils.isFastClick()) {
            ToastUtil.show("请勿频繁操作");
        } else {
            // 切换会话置顶状态
            V2TIMManager.getConversationManager()
                    .pinConversation(conversationId, !activity.itemClickListener, new PinConversationCallback(activity));
        }
    }

    public final ChatCommentActivity activity;
    /**
     * The conversation whose pin state each click toggles.
     */
    public final String conversationId;
}
