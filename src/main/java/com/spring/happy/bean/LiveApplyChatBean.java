/*
 * Adds no datas field; Datas is a separate nested type with sender, photo and nickname, so it must
 * be read on its own.
 */
package com.spring.happy.bean;

public class LiveApplyChatBean extends CommonBean {
    public static class Datas {
        private String sender;
        private String photo;
        private String nickname;

        public String getSender() {
            return sender;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
