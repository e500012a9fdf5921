/*
 * Carries one user id, written through its setter.
 */
package com.spring.happy.event;

public class LastChatEvent {
    private String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
