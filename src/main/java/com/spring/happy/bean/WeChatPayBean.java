/*
 * Carries one order payload whose seven strings WalletActivity.pay copies one to one into a PayReq
 * before handing it to WeChat. The appId is read three times there: for the request, to create the
 * API object and to register it.
 */
package com.spring.happy.bean;

public class WeChatPayBean extends CommonBean {
    /** The server's WeChat order: the fields WeChat's PayReq takes. */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * A Java field cannot be named package, which is a keyword; this value fills
         * PayReq.packageValue.
         */
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        /**
         * Passed through to PayReq.sign unchanged; nothing in WalletActivity.pay computes or
         * checks it.
         */
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
