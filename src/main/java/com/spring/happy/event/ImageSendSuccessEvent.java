/*
 * Describes a sent image by its URL and its width and height as ints, each set separately.
 */
package com.spring.happy.event;

public class ImageSendSuccessEvent {
    private String imgUrl;
    private int width;
    private int height;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
