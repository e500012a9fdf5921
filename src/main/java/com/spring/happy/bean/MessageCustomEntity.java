/*
 * One chat row for display: an item type, whether the message is one's own, and text, picture or
 * audio content.
 */
package com.spring.happy.bean;

public class MessageCustomEntity {
    private int itemType;
    private String audioUrl;
    private boolean self;
    private String picUrl;
    private String content;

    /**
     * The parameter order differs from the field order: content comes before picUrl, and audioUrl
     * is last.
     */
    public MessageCustomEntity(int itemType, boolean self, String content, String picUrl, String audioUrl) {
        this.itemType = itemType;
        this.self = self;
        this.content = content;
        this.picUrl = picUrl;
        this.audioUrl = audioUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public boolean isSelf() {
        return self;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getContent() {
        return content;
    }
}
