package app.chat.gift;

import com.tencent.imsdk.v2.V2TIMCallback;

/** The answer to marking a conversation read after a history page arrived. */
public class MessageReadCallback implements V2TIMCallback {
    public final MessageLoadCallback loader;

    public MessageReadCallback(MessageLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess() {
        loader.activity.log("read mark set for " + loader.conversationId);
    }

    @Override
    public void onError(int code, String desc) {
        loader.activity.log("read mark failed code=" + code + ",desc=" + desc);
    }
}
