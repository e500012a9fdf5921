package com.spring.happy.bean;

public class RecommendAnchorsBean extends CommonBean {
}
