/*
 * Declares no members of its own, so it holds only what CommonBean declares.
 */
package com.spring.happy.bean;

public class ChatPeopleBean extends CommonBean {
}
