/*
 * Response listing album photos by path; PhotoListAdapter loads each path into a cell.
 */
package com.spring.happy.bean;

public class PhotoListBean extends CommonBean {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String photoPath;

        public String getPhotoPath() {
            return photoPath;
        }
    }
}
