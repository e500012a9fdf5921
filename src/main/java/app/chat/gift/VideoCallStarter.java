/*
 * Confirm handler for a video-call dialog that asks for microphone and camera permissions. Once
 * both are granted, it has the activity's ChatPresenter start a video call for the stored
 * conversation. A denial shows a permission-failure tip dialog instead, and cancelling does
 * nothing.
 */
package app.chat.gift;

import app.module.main.conversation.ChatPresenter;
import core.module.call.dialog.DialogCallback;
import core.permission.request.PermissionHelper;
import core.permission.request.PermissionCallback;
import com.spring.happy.R;
import com.spring.happy.conversation.ChatActivity;

import java.util.List;

public class VideoCallStarter implements DialogCallback {

    public final ChatActivity activity;
    public final String conversationId;

    public VideoCallStarter(ChatActivity activity, String conversationId) {
        this.activity = activity;
        this.conversationId = conversationId;
    }

    @Override
    public void onConfirm() {
        ChatActivity chatActivity = activity;
        PermissionHelper requester = new PermissionHelper(chatActivity);
        // Both permissions are requested together, so the callbacks below report on the pair.
        requester.permission("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        requester.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The call starts only when every requested permission was granted. A partial
                // grant shows the same failure toast as a denial.
                if (all) {
                    ((ChatPresenter) activity.presenter).startVideoCall(activity, conversationId);
                } else {
                    activity.showTipDialog(activity.getString(R.string.common_permission_fail), "无法正常进行视频通话", null);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The never flag is not checked, so a permanent denial shows the same tip as a
                // one-time denial.
                activity.showTipDialog(activity.getString(R.string.common_permission_fail), "无法正常进行视频通话", null);
            }
        });
    }

    /**
     * Cancelling neither requests permissions nor starts a call.
     */
    @Override
    public void onCancel() {

    }
}
