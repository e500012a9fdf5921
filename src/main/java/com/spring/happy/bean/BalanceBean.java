/*
 * Response with only the inherited code and message, and no fields of its own.
 */
package com.spring.happy.bean;

public class BalanceBean extends CommonBean {
}
