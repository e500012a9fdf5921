/*
 * Describes a sent gift by its path, effect, name and count, all kept as strings and each written
 * through its own setter.
 */
package com.spring.happy.event;

public class GiftSendSuccessEvent {
    private String giftPath;
    private String giftEffect;
    private String giftName;
    /**
     * The count is kept as text, not as a number.
     */
    private String giftNum;

    public void setGiftPath(String giftPath) {
        this.giftPath = giftPath;
    }

    public void setGiftEffect(String giftEffect) {
        this.giftEffect = giftEffect;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }
}
