package com.spring.happy.bean;

public class LiveAcceptChatBean extends CommonBean {
}
