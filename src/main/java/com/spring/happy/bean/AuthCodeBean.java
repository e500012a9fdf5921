/*
 * Response carrying only CommonBean's code and message; it adds no fields.
 */
package com.spring.happy.bean;

public class AuthCodeBean extends CommonBean {
}
