package com.spring.happy.bean;

public class VideoCommentBean extends CommonBean {
}
