/*
 * Response with a coupon and a gold-coin amount, both strings; an absent datas makes getDatas
 * return null.
 */
package com.spring.happy.bean;

public class NewGiftBagBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String coupon;
        private String goldCoin;

        public String getCoupon() {
            return coupon;
        }

        public String getGoldCoin() {
            return goldCoin;
        }
    }
}
