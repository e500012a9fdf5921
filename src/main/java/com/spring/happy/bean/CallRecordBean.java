/*
 * Response listing call records, each with a photo, a nickname and a numeric creation time.
 */
package com.spring.happy.bean;

import java.util.List;

public class CallRecordBean extends CommonBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String photo;
        private String nickname;
        /**
         * createTime is a long whose unit is not fixed here, so check it before formatting.
         */
        private long createTime;

        public String getPhoto() {
            return photo;
        }

        public String getNickname() {
            return nickname;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
