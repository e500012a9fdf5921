package com.spring.happy.bean;

public class BlackHasBean extends CommonBean {
}
