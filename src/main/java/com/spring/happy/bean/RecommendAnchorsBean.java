/*
 * Response listing anchors with public string fields; NearbyBean reuses this shape.
 */
package com.spring.happy.bean;

import java.util.List;

public class RecommendAnchorsBean extends CommonBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * The fields are public and mutable and are read directly rather than through getters.
         */
        public String id;
        public String nickname;
        public String photo;
        public String age;
        public String city;
        /** "4" online, "0" not. */
        public String status;
    }
}
