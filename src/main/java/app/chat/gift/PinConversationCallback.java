/*
 * Finishes a pin request sent by PinClickListener: success flips itemClickListener, rebuilds
 * selectedIds, stores its toString under "c2c_pinned" and syncs the switch; failure only shows a
 * toast.
 */
package app.chat.gift;

import com.spring.happy.conversation.ChatCommentActivity;
import com.tencent.imsdk.v2.V2TIMCallback;

import app.common.util.toast.ToastUtil;

/** The pin request was answered: the switch and the stored list of pinned peers ("c2c_pinned") follow it. */
public class PinConversationCallback implements V2TIMCallback {
    public final ChatCommentActivity activity;

    public PinConversationCallback(ChatCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.itemClickListener = !activity.itemClickListener;
        // The peer and any empty id are removed, then the peer is added back only when it is now
        // pinned.
        activity.selectedIds.remove(activity.otherUserId);
        activity.selectedIds.remove("");
        if (activity.itemClickListener) {
            activity.selectedIds.add(activity.otherUserId);
        }
        activity.putField("c2c_pinned", activity.selectedIds.toString());
        activity.visibleHeight.setChecked(activity.itemClickListener);
    }

    @Override
    public void onError(int code, String desc) {
        ToastUtil.show("操作失败:" + desc);
    }
}
