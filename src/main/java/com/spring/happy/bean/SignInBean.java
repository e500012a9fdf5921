package com.spring.happy.bean;

public class SignInBean extends CommonBean {
    public static class DatasBean {
        private String award;

        public String getAward() {
            return award;
        }
    }
}
