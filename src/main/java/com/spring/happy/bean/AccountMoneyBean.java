/*
 * Response carrying one withdrawal account: an amount, the account and the holder's real name, all
 * as strings.
 */
package com.spring.happy.bean;

public class AccountMoneyBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * Amount is text, so callers parse it before doing any arithmetic.
         */
        private String amount;
        private String account;
        private String realName;

        public String getAmount() {
            return amount;
        }

        public String getAccount() {
            return account;
        }

        public String getRealName() {
            return realName;
        }
    }
}
