/*
 * Adds nothing to CommonBean; its instances carry only the fields CommonBean declares.
 */
package com.spring.happy.bean;

public class FansBean extends CommonBean {
}
