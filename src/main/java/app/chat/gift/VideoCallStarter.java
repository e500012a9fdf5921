package app.chat.gift;

import app.chat.gift.dialog.Callback;
import app.permission.core.AppConfig;
import app.permission.core.PermissionResultCallback;
import com.spring.happy.R;
import com.spring.happy.conversation.ChatActivity;

import java.util.List;

/**
 * Dialog callback. Its onGranted is the user's confirmation, not a permission result, and it
 * triggers the runtime request for microphone and camera.
 */
public class VideoCallStarter implements Callback {

    public final ChatActivity activity;
    public final String conversationId;

    public VideoCallStarter(ChatActivity activity, String conversationId) {
        this.activity = activity;
        this.conversationId = conversationId;
    }

    @Override
    public void onGranted() {
        ChatActivity chatActivity = activity;
        AppConfig requester = new AppConfig(chatActivity);
        // A video call needs both the microphone and the camera, so both are requested together.
        requester.requestPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        requester.setCallback(new PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The gift is sent only when every requested permission was granted. A partial
                // grant shows the same failure toast as a denial.
                if (all) {
                    ((ChatPresenter) activity.giftSvgaView).sendGift(activity.userId, conversationId);
                } else {
                    activity.showToast(activity.getString(R.string.common_permission_fail), "无法正常进行视频通话", null);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                activity.showToast(activity.getString(R.string.common_permission_fail), "无法正常进行视频通话", null);
            }
        });
    }

    /**
     * Cancelling the dialog requests no permissions and sends nothing.
     */
    @Override
    public void onCancel() {

    }
}
