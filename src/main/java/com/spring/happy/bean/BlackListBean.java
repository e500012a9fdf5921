/*
 * Response listing blocked members; each entry gives the blocked member's id in blackMemberId plus
 * a nickname and a photo, and a missing list arrives as null.
 */
package com.spring.happy.bean;

import java.util.List;

public class BlackListBean extends CommonBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String blackMemberId;
        private String nickname;
        private String photo;

        public String getBlackMemberId() {
            return blackMemberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
