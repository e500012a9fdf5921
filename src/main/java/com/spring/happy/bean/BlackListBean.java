package com.spring.happy.bean;

import java.util.List;

public class BlackListBean extends CommonBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String blackMemberId;

        public String getBlackMemberId() {
            return blackMemberId;
        }
    }
}
