/*
 * Holds a list of comments, each a nickname and its text; BottomCommentDialog shows one per row
 * and counts them for its header.
 */
package com.spring.happy.bean;

public class VideoCommentBean extends CommonBean {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
