package com.spring.happy.bean;

/**
 * One picture entry: a path, whether it is the placeholder, and whether a delete mark shows; all
 * three are fixed at construction, with no setters.
 */
public class ReportPicBean {
    private String picPath;
    private boolean placeholder;
    private boolean showDelete;

    public ReportPicBean(String picPath, boolean placeholder, boolean showDelete) {
        this.picPath = picPath;
        this.placeholder = placeholder;
        this.showDelete = showDelete;
    }

    public String getPicPath() {
        return picPath;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isShowDelete() {
        return showDelete;
    }
}
