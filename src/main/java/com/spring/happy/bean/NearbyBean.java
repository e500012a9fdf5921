/*
 * Same shape as RecommendAnchorsBean; it adds nothing and exists only as a separate type.
 */
package com.spring.happy.bean;

public class NearbyBean extends RecommendAnchorsBean {
}
