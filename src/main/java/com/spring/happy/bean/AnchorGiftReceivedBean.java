package com.spring.happy.bean;

public class AnchorGiftReceivedBean extends CommonBean {
    public static class DatasBean {
    }
}
