package com.spring.happy.bean;

public class FaceAuthStatusBean extends CommonBean {
    public static class DatasBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
