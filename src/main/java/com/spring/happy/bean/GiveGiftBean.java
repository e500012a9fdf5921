package com.spring.happy.bean;

public class GiveGiftBean extends CommonBean {
}
