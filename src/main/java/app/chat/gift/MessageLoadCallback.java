/*
 * Receives a page of one-to-one chat history for ChatActivity, converts it into adapter items and
 * adds them to the shared message adapter, then marks the conversation as read. With refresh set,
 * the items go to the end and the list scrolls to the latest message; otherwise they are inserted
 * at the top. Both success and error end any running pull-to-refresh.
 */
package app.chat.gift;

import com.spring.happy.conversation.ChatActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import app.common.util.toast.ToastUtil;

public class MessageLoadCallback implements V2TIMValueCallback<List<V2TIMMessage>> {

    public MessageLoadCallback(ChatActivity activity, boolean refresh, String conversationId) {
        this.activity = activity;
        this.refresh = refresh;
        this.conversationId = conversationId;
    }

    @Override
    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
        activity.log("v2TIMMessages===" + v2TIMMessages.size());

        // An empty page leaves newestMessage, the adapter and the read state unchanged; only the
        // refresh indicator is finished.
        if (v2TIMMessages.size() > 0) {
            // A newer page runs oldest first, so its last entry is the new newest message.
            activity.newestMessage = v2TIMMessages.get(v2TIMMessages.size() - 1);
            List list = ChatActivity.convertMessages(activity, v2TIMMessages, !refresh);
            if (ChatActivity.messageAdapter == null) {
                this.activity.log("mAdapter is null");
            } else {
                this.activity.log("mAdapter is not null");
            }
            if (refresh) {
                ChatActivity.messageAdapter.addData(list);
                ChatActivity.scrollToLatestMessage();
            } else {
                ChatActivity.messageAdapter.addData(0, list);
            }
            // 将消息设为已读
            V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationId, new MessageReadCallback(this));
        }
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(int i, String desc) {
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.finishRefresh();
        }
        // The toast shows the SDK's error code and description.
        ToastUtil.show("获取失败code:" + i + ",msg=" + desc);
    }

    public final ChatActivity activity;
    public final boolean refresh;
    public final String conversationId;
}
