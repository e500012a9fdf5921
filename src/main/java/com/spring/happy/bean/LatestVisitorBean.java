package com.spring.happy.bean;

public class LatestVisitorBean extends CommonBean {
    public static class DatasBean {
    }
}
