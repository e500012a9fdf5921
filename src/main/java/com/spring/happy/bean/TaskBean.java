package com.spring.happy.bean;

public class TaskBean extends CommonBean {
}
