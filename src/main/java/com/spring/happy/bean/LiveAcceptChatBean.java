/*
 * Response whose datas carries the roomId of an accepted live chat.
 */
package com.spring.happy.bean;

public class LiveAcceptChatBean extends CommonBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String roomId;

        public String getRoomId() {
            return roomId;
        }
    }
}
