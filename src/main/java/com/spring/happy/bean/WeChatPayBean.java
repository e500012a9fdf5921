package com.spring.happy.bean;

public class WeChatPayBean extends CommonBean {
}
