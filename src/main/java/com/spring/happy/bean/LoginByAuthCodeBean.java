package com.spring.happy.bean;

public class LoginByAuthCodeBean extends CommonBean {
}
