/*
 * A generic holder for one payload of any type, set at construction or later; the empty
 * constructor leaves it null.
 */
package com.spring.happy.event;

public class BaseChatEvent<T> {
    private T event;

    public BaseChatEvent() {
    }

    public BaseChatEvent(T event) {
        this.event = event;
    }

    public T getEvent() {
        return event;
    }

    public void setEvent(T event) {
        this.event = event;
    }
}
