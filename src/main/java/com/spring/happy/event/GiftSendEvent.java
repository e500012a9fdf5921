/*
 * Holds a sender and an effects string, both readable through getters and with no setters.
 */
package com.spring.happy.event;

public class GiftSendEvent {
    private String sender;
    private String effects;

    public String getSender() {
        return sender;
    }

    public String getEffects() {
        return effects;
    }
}
