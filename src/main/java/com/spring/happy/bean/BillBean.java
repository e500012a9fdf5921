package com.spring.happy.bean;

public class BillBean extends CommonBean {
    public static class DatasBean {
    }
}
