/*
 * Subclass of CommonBean that declares no members of its own.
 */
package com.spring.happy.bean;

public class TaskAwardSignBean extends CommonBean {
}
