package com.spring.happy.bean;

import java.io.Serializable;

public class LabelBean extends CommonBean {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
