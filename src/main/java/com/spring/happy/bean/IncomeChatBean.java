/*
 * A subtype of CommonBean with no fields or methods of its own.
 */
package com.spring.happy.bean;

public class IncomeChatBean extends CommonBean {
}
