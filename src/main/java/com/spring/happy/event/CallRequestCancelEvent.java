/*
 * Declares no fields; it carries meaning only through its type.
 */
package com.spring.happy.event;

public class CallRequestCancelEvent {
}
