/*
 * Holds a user id and whether that user is followed, each written through its own setter.
 */
package com.spring.happy.event;

public class FollowEvent {
    private boolean hasFollowed;
    private String userID;

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
