/*
 * Holds a message and a minute count; the minutes are kept as a string.
 */
package com.spring.happy.event;

public class NeedChargeEvent {
    private String message;
    private String minute;

    public String getMessage() {
        return message;
    }

    public String getMinute() {
        return minute;
    }
}
