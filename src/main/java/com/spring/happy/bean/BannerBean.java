/*
 * Adds nothing to CommonBean, so only the code and message are read.
 */
package com.spring.happy.bean;

public class BannerBean extends CommonBean {
}
