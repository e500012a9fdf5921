/*
 * Carries one award string, exposed only through a getter.
 */
package com.spring.happy.event;

public class TaskFinishEvent {
    private String award;

    public String getAward() {
        return award;
    }
}
