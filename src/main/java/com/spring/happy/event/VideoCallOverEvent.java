/*
 * Carries the message content as one string, readable through a getter.
 */
package com.spring.happy.event;

public class VideoCallOverEvent {
    private String msgContent;

    public String getMsgContent() {
        return msgContent;
    }
}
