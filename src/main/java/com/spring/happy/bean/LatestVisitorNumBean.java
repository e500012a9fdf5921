/*
 * Response with three visitor counts (today, yesterday and total), each a String, so arithmetic or
 * comparison needs parsing and a null check.
 */
package com.spring.happy.bean;

public class LatestVisitorNumBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String todayCount;
        private String totalCount;
        private String yesterdayCount;

        public String getTodayCount() {
            return todayCount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getYesterdayCount() {
            return yesterdayCount;
        }
    }
}
