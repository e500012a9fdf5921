/*
 * Holds a list of withdrawal records, each with an alipay string, an amount kept as text and a
 * creation time as a long.
 */
package com.spring.happy.bean;

import java.util.List;

public class WithdrawRecordBean extends CommonBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String alipay;
        private String amount;
        /**
         * A raw long; its unit is not fixed by this class, so check it before formatting a date
         * from it.
         */
        private long createTime;

        public String getAlipay() {
            return alipay;
        }

        public String getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
