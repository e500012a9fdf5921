/*
 * Carries one audio URL, written through its setter.
 */
package com.spring.happy.event;

public class VoiceSendSuccessEvent {
    private String audioUrl;

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
