package com.spring.happy.bean;

import java.io.Serializable;

public class LabelBean extends CommonBean {
    public static class DatasBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
