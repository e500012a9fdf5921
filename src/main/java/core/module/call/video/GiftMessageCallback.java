package core.module.call.video;

import com.spring.happy.conversation.ChatVideoActivity;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

/**
 * The result of the IM gift message sent from the call: a failure is shown on the call screen.
 */
public class GiftMessageCallback implements V2TIMSendCallback<V2TIMMessage> {
    public final ChatVideoActivity activity;

    public GiftMessageCallback(ChatVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(V2TIMMessage message) {
    }

    @Override
    public void onError(int code, String desc) {
        activity.onSendFailed(desc);
    }
}
