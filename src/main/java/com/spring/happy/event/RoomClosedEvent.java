/*
 * Carries one message string, exposed only through a getter.
 */
package com.spring.happy.event;

public class RoomClosedEvent {
    private String message;

    public String getMessage() {
        return message;
    }
}
