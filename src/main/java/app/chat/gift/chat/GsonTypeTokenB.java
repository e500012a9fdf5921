/*
 * Listens for Tencent IM advanced message events: new messages, revoked messages, modified
 * messages and one-to-one read receipts. Each override passes its event to the base listener.
 */
package app.chat.gift.chat;

import app.chat.ui.input.EmotionFragment;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import java.util.List;

/**
 * The constructor takes an EmotionFragment but keeps no field, so the listener holds no state.
 */
public class GsonTypeTokenB extends V2TIMAdvancedMsgListener {


    public GsonTypeTokenB(EmotionFragment emotionFragment) {
    }

    @Override
    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
        super.onRecvC2CReadReceipt(receiptList);
    }

    @Override
    public void onRecvMessageModified(V2TIMMessage msg) {
        super.onRecvMessageModified(msg);
    }

    @Override
    public void onRecvMessageRevoked(String msgID) {
        super.onRecvMessageRevoked(msgID);
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
    }
}
