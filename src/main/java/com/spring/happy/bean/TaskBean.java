/*
 * Holds a list of tasks, each with a name, an award kept as text and a done flag; TaskActivity
 * turns each entry into one row of text.
 */
package com.spring.happy.bean;

import java.util.List;

public class TaskBean extends CommonBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String name;
        private String award;
        /**
         * Shown by TaskActivity as 已完成 when true and 未完成 when false.
         */
        private boolean finished;

        public String getName() {
            return name;
        }

        public String getAward() {
            return award;
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
