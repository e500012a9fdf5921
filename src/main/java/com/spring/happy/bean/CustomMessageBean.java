/*
 * Custom chat message with public fields; its event stays a raw Gson JsonElement so it can be
 * parsed later.
 */
package com.spring.happy.bean;

public class CustomMessageBean {
    public DataBean data;

    public static class DataBean {
        public FromUserBean fromUser;
        public String msgType;
        public long time;
        public String content;
        public com.google.gson.JsonElement event;

        public static class FromUserBean {
            public String memberId;
        }
    }
}
