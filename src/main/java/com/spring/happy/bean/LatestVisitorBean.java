/*
 * Response listing recent visitors with a memberId, a nickname and a photo.
 */
package com.spring.happy.bean;

import java.util.List;

public class LatestVisitorBean extends CommonBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String memberId;
        private String nickname;
        private String photo;
        /**
         * createTime is numeric, unlike the strings around it, so it can be compared or sorted
         * directly.
         */
        private long createTime;

        public String getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
