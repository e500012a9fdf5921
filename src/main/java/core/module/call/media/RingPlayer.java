package core.module.call.media;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The one player of the call screen's tones: the waiting ring, the connected and the hang-up tone.
 */
public class RingPlayer {
    private static final RingPlayer instance = new RingPlayer();
    public static Context appContext;
    public MediaPlayer mediaPlayer;

    public static RingPlayer getInstance(Context context) {
        appContext = context.getApplicationContext();
        return instance;
    }

    public void stopRing() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
