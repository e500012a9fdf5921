package com.spring.happy.bean;

public class PhotoListBean extends CommonBean {
    public static class DatasBean {
        private String photoPath;

        public String getPhotoPath() {
            return photoPath;
        }
    }
}
