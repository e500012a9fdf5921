/*
 * Response listing members, each with photo, nickname, age and memberId, all as strings.
 */
package com.spring.happy.bean;

import java.util.List;

public class HelloBean extends CommonBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String photo;
        private String nickname;
        /**
         * Age is a String, so sorting or comparing by it needs parsing first.
         */
        private String age;
        private String memberId;

        public String getPhoto() {
            return photo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAge() {
            return age;
        }

        public String getMemberId() {
            return memberId;
        }
    }
}
