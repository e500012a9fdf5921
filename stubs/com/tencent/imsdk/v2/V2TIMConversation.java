// Stand-in for Tencent IM's V2TIMConversation: a one-to-one conversation of the logged-in user, as listed.
package com.tencent.imsdk.v2;

/**
 * Only one-to-one conversations exist here; the SDK's class also covers groups, with getType and
 * getGroupID.
 */
public class V2TIMConversation {
    private final String userID;
    private final int unreadCount;
    private final boolean pinned;
    private final V2TIMMessage lastMessage;
    /** The peer's nickname and face. */
    private final String[] profile;

    V2TIMConversation(String userID, int unreadCount, boolean pinned, V2TIMMessage lastMessage, String[] profile) {
        this.profile = profile;
        this.userID = userID;
        this.unreadCount = unreadCount;
        this.pinned = pinned;
        this.lastMessage = lastMessage;
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public String getShowName() {
        return profile[0];
    }

    public String getFaceUrl() {
        return profile[1];
    }

    public String getUserID() {
        return userID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
