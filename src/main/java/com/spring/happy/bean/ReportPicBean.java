package com.spring.happy.bean;

public class ReportPicBean {
    private String picPath;
    private boolean placeholder;
    private boolean showDelete;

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
