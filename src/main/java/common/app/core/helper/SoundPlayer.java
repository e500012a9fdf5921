/*
 * Plays the default notification tone through one shared SoundPlayer: getInstance keeps an
 * instance bound to the application context, and playSound releases any earlier MediaPlayer before
 * creating and starting a fresh one.
 */
package common.app.core.helper;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

/**
 * Plays the system notification sound when a message arrives.
 */
public class SoundPlayer {
    private static SoundPlayer instance;
    public final Context context;
    public MediaPlayer mediaPlayer;

    private SoundPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SoundPlayer(context);
        }
        return instance;
    }

    public void playSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // MediaPlayer.create returns null when the sound cannot be prepared, so the player is
        // started only when one exists.
        mediaPlayer = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }
}
