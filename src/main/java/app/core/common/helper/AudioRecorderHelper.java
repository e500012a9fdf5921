package app.core.common.helper;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

/** Holds the one recorder and the one player of recorded voice. */
public class AudioRecorderHelper {
    private static final AudioRecorderHelper INSTANCE = new AudioRecorderHelper();
    public MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;

    public static AudioRecorderHelper getInstance() {
        return INSTANCE;
    }

    /** Records from the microphone into path, as the voice signature does; a recorder that can't start is released. */
    public void record(String path) {
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setAudioSamplingRate(8000);
            mediaRecorder.setAudioEncodingBitRate(12200);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            stopRecord();
        }
    }

    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    /** Plays a recording; the listener hears its end, or at once when it can't be played. */
    public void play(String path, MediaPlayer.OnCompletionListener listener) {
        stopPlay();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(listener);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            stopPlay();
            listener.onCompletion(null);
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
