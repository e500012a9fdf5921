package com.spring.happy.bean;

public class VideoPlayBean extends CommonBean {
    public static class DatasBean {
        private String videoPath;

        public String getVideoPath() {
            return videoPath;
        }
    }
}
