/*
 * Holds exactly CommonBean's members, since this subclass declares no further fields.
 */
package com.spring.happy.bean;

public class IncomeGiftBean extends CommonBean {
}
