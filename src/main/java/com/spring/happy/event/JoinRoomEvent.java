/*
 * Carries one numeric room id, exposed only through a getter.
 */
package com.spring.happy.event;

public class JoinRoomEvent {
    private int roomId;

    public int getRoomId() {
        return roomId;
    }
}
