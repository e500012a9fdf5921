// Stand-in for Tencent IM's V2TIMMessageManager: creates, sends and fetches the logged-in user's one-to-one messages.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        synchronized (V2TIMManager.LOCK) {
            V2TIMManager.currentUser();
            if (listener != null && !V2TIMManager.msgListeners.contains(listener)) {
                V2TIMManager.msgListeners.add(listener);
            }
        }
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        V2TIMMessage message = new V2TIMMessage();
        message.customElem = new V2TIMCustomElem(data, description, extension);
        return message;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage message = new V2TIMMessage();
        message.soundElem = new V2TIMSoundElem(soundPath, duration);
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = new V2TIMMessage();
        message.imageElem = new V2TIMImageElem(imagePath);
        return message;
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        synchronized (V2TIMManager.LOCK) {
            String self = V2TIMManager.currentUser();
            if (self == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            // A set groupID is refused here, while the real SDK sends the message to that group.
            if (message == null || message.msgID != null || TextUtils.isEmpty(receiver) || !TextUtils.isEmpty(groupID)) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "needs a new message and a receiver userID");
                return null;
            }
            // priority, onlineUserOnly and offlinePushInfo are ignored, so the message is always
            // stored and counted unread, where the real SDK keeps online-only messages out of
            // history.
            V2TIMManager.deliver(message, self, receiver);
        }
        // onProgress is never called here, though the real SDK reports upload progress for media
        // messages.
        V2TIMManager.succeed(callback, message);
        return message.msgID;
    }

    public void insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                               V2TIMValueCallback<V2TIMMessage> callback) {
        synchronized (V2TIMManager.LOCK) {
            String self = V2TIMManager.currentUser();
            if (self == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (message == null || message.msgID != null || TextUtils.isEmpty(userID) || TextUtils.isEmpty(sender)) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "needs a new message, a userID and a sender");
                return;
            }
            V2TIMManager.stamp(message, sender, userID, sender.equals(self));
            V2TIMManager.conversation(self, userID).messages.add(message);
        }
        V2TIMManager.succeed(callback, message);
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID(userID);
        option.setCount(count);
        option.setLastMsg(lastMsg);
        getHistoryMessageList(option, callback);
    }

    /** Older pages run newest first from lastMsg back; newer pages run oldest first from lastMsg on. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            String self = V2TIMManager.currentUser();
            if (self == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (option == null || TextUtils.isEmpty(option.userID) || option.count <= 0
                    || option.getType < V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                    || option.getType > V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "needs a userID, a count and a get type");
                return;
            }
            // Cloud and local get types read the same in-memory list here.
            V2TIMManager.Conversation conversation = V2TIMManager.conversations(self).get(option.userID);
            List<V2TIMMessage> messages = conversation == null ? new ArrayList<>() : conversation.messages;
            boolean newer = option.getType == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG
                    || option.getType == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG;
            for (int i = 0; i < messages.size() && page.size() < option.count; i++) {
                V2TIMMessage message = messages.get(newer ? i : messages.size() - 1 - i);
                boolean afterAnchor = option.lastMsg == null
                        || (newer ? message.seq > option.lastMsg.seq : message.seq < option.lastMsg.seq);
                if (afterAnchor && message.timestamp >= option.getTimeBegin) {
                    page.add(message);
                }
            }
        }
        V2TIMManager.succeed(callback, page);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            String self = V2TIMManager.currentUser();
            if (self == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMManager.Conversation conversation = V2TIMManager.conversations(self).get(userID);
            if (conversation != null) {
                conversation.unread = 0;
            }
        }
        V2TIMManager.succeed(callback);
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            String self = V2TIMManager.currentUser();
            if (self == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMManager.Conversation conversation = V2TIMManager.conversations(self).get(userID);
            if (conversation != null) {
                conversation.messages.clear();
                conversation.unread = 0;
            }
        }
        V2TIMManager.succeed(callback);
    }
}
