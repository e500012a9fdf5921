package com.spring.happy.bean;

public class AccountBean extends CommonBean {
}
