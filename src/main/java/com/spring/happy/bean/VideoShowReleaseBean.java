/*
 * Declares only an empty nested DatasBean and no field that holds one.
 */
package com.spring.happy.bean;

public class VideoShowReleaseBean extends CommonBean {
    public static class DatasBean {
    }
}
