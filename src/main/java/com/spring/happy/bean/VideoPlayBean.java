/*
 * Holds a list of entries that pair an id with a video path, both kept as strings and readable
 * only through getters.
 */
package com.spring.happy.bean;

public class VideoPlayBean extends CommonBean {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String id;
        private String videoPath;

        public String getId() {
            return id;
        }

        public String getVideoPath() {
            return videoPath;
        }
    }
}
