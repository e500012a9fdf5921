package com.spring.happy.bean;

public class BillListBean extends CommonBean {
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
