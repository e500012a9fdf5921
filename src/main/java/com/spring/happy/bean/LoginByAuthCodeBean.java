/*
 * Response to a login holding the member id, a token, a userSig, gender and a newUser marker, all
 * as strings.
 */
package com.spring.happy.bean;

public class LoginByAuthCodeBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String memberId;
        private String token;
        private String userSig;
        private String gender;
        /**
         * newUser is a String, not a boolean, so compare its text rather than treating it as true
         * or false.
         */
        private String newUser;

        public String getMemberId() {
            return memberId;
        }

        public String getToken() {
            return token;
        }

        public String getUserSig() {
            return userSig;
        }

        public String getGender() {
            return gender;
        }

        public String getNewUser() {
            return newUser;
        }
    }
}
