/*
 * Inherits all its state from CommonBean and declares no members itself.
 */
package com.spring.happy.bean;

public class PhotoListReleaseBean extends CommonBean {
}
