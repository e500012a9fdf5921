package com.spring.happy.bean;

public class HelloBean extends CommonBean {
    public static class DatasBean {
        private String photo;
        private String nickname;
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
