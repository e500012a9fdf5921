// Stand-in for Tencent IM's V2TIMMessage: one message as its owner (the sender or the receiver) holds it.
package com.tencent.imsdk.v2;

/**
 * The SDK's getElemType and getSeq are absent here, so the message type and seq are not readable
 * from outside this package.
 */
public class V2TIMMessage {
    V2TIMCustomElem customElem;
    V2TIMTextElem textElem;
    V2TIMSoundElem soundElem;
    V2TIMImageElem imageElem;
    String msgID;
    long seq;
    long timestamp;
    String sender;
    String userID;
    boolean self;

    V2TIMMessage copyFor(String peer, boolean self) {
        V2TIMMessage copy = new V2TIMMessage();
        copy.customElem = customElem;
        copy.textElem = textElem;
        copy.soundElem = soundElem;
        copy.imageElem = imageElem;
        copy.msgID = msgID;
        copy.seq = seq;
        copy.timestamp = timestamp;
        copy.sender = sender;
        copy.userID = peer;
        copy.self = self;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isSelf() {
        return self;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }
}
