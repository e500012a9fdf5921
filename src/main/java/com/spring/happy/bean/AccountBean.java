/*
 * Response whose datas holds the account's gold-coin amount, kept as a String.
 */
package com.spring.happy.bean;

public class AccountBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String goldCoin;

        public String getGoldCoin() {
            return goldCoin;
        }
    }
}
