/*
 * Response listing gold-coin entries; both the coin amount and the creation time are strings, so
 * callers parse them.
 */
package com.spring.happy.bean;

import java.util.List;

public class BillListBean extends CommonBean {
    private List<Data> datas;

    public List<Data> getDatas() {
        return datas;
    }

    public static class Data {
        private String goldCoin;
        private String createTime;

        public String getGoldCoin() {
            return goldCoin;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
