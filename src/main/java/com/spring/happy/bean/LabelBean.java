/*
 * Response listing labels by name; the entries are Serializable, so they can travel in an Intent
 * or a Bundle.
 */
package com.spring.happy.bean;

import java.io.Serializable;
import java.util.List;

public class LabelBean extends CommonBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
