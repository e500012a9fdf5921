// Stand-in for Tencent IM's V2TIMConversationManager: the logged-in user's "c2c_<userID>" conversations, unread counts, pins.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total = 0;
        synchronized (V2TIMManager.LOCK) {
            String self = V2TIMManager.currentUser();
            if (self == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (V2TIMManager.Conversation conversation : V2TIMManager.conversations(self).values()) {
                total += conversation.unread;
            }
        }
        V2TIMManager.succeed(callback, total);
    }

    /** Pinned conversations first, then the one with the latest message first; empty conversations are left out. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            String self = V2TIMManager.currentUser();
            if (self == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (nextSeq < 0 || count <= 0) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "needs nextSeq >= 0 and count > 0");
                return;
            }
            for (Map.Entry<String, V2TIMManager.Conversation> entry : V2TIMManager.conversations(self).entrySet()) {
                V2TIMManager.Conversation conversation = entry.getValue();
                if (!conversation.messages.isEmpty()) {
                    V2TIMMessage last = conversation.messages.get(conversation.messages.size() - 1);
                    String[] profile = V2TIMManager.profiles.getOrDefault(entry.getKey(), new String[]{entry.getKey(), ""});
                    all.add(new V2TIMConversation(entry.getKey(), conversation.unread, conversation.pinned, last, profile));
                }
            }
        }
        all.sort((a, b) -> a.isPinned() != b.isPinned() ? (a.isPinned() ? -1 : 1)
                : Long.compare(b.getLastMessage().seq, a.getLastMessage().seq));
        // nextSeq is used as an offset into the sorted list: nextSeq 2 and count 3 over 4
        // conversations give items 2 and 3, nextSeq 4 and finished; the SDK treats it only as a
        // cursor to pass back.
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        V2TIMManager.succeed(callback, new V2TIMConversationResult(to, to == all.size(), new ArrayList<>(all.subList(from, to))));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            String self = V2TIMManager.currentUser();
            if (self == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            // Group conversation IDs, which the SDK's pinConversation accepts, are rejected here.
            if (conversationID == null || !conversationID.startsWith("c2c_") || conversationID.length() == 4) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "conversationID must be c2c_<userID>");
                return;
            }
            V2TIMManager.conversation(self, conversationID.substring(4)).pinned = isPinned;
        }
        V2TIMManager.succeed(callback);
    }
}
