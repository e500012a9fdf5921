package com.spring.happy.bean;

public class WithdrawRecordBean extends CommonBean {
    public static class DatasBean {
    }
}
