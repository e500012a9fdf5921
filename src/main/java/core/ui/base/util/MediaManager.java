package core.ui.base.util;

import android.media.MediaPlayer;
import android.text.TextUtils;

/** Plays one audio address at a time (the voice signatures). */
public class MediaManager {
    private static MediaManager instance;
    private MediaPlayer player;

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /** Starts the address; false when there is nothing to play or it cannot be opened. */
    public boolean play(String url, MediaPlayer.OnCompletionListener onDone) {
        stop();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(mp -> {
                stop();
                onDone.onCompletion(mp);
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            mediaPlayer.release();
            return false;
        }
        player = mediaPlayer;
        return true;
    }

    public boolean isPlaying() {
        return player != null;
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
