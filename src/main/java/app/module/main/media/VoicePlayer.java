/*
 * Wraps a single MediaPlayer, which each play call replaces after releasing the old one.
 */
package app.module.main.media;

import android.media.MediaPlayer;

import java.io.IOException;

import app.common.util.toast.ToastUtil;

/** Plays one voice message at a time from its URL. */
public class VoicePlayer {
    public MediaPlayer mediaPlayer;

    public static VoicePlayer create() {
        return new VoicePlayer();
    }

    public void play(String url, MediaPlayer.OnCompletionListener callback) {
        // Releasing the previous player first keeps only one voice playing.
        stop();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(callback);
            // prepareAsync returns at once, and playback starts when the prepared callback fires.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            ToastUtil.show("语音播放失败");
            // On a bad URL or state the toast shows and the half-built player is released.
            stop();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
