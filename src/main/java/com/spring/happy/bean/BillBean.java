/*
 * Response listing bill entries, each with a title and an amount held as text.
 */
package com.spring.happy.bean;

import java.util.List;

public class BillBean extends CommonBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String title;
        private String amount;
        /**
         * createTime is a long here, unlike the String createTime in BillListBean, so formatting
         * differs.
         */
        private long createTime;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
