/*
 * Extends CommonBean without additions, so its shape is entirely CommonBean's.
 */
package com.spring.happy.bean;

public class IncomeVideoChatBean extends CommonBean {
}
