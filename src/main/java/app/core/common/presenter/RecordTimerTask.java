/*
 * Ticks once per scheduled run during a voice-signature recording: it adds a second to the
 * activity's count, updates the progress and status, and stops the take at 60 seconds.
 */
package app.core.common.presenter;

import com.spring.happy.userinfo.VoiceSignActivity;

import java.util.TimerTask;

/** One second of recording: counted and shown; the take stops by itself at the longest length. */
public class RecordTimerTask extends TimerTask {
    public static final int MAX_SECONDS = 60;
    public final VoiceSignActivity activity;

    public RecordTimerTask(VoiceSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Timer threads must not touch views, so the work runs on the UI thread; a tick that
        // arrives after recording has ended does nothing.
        activity.runOnUiThread(() -> {
            if (!activity.isRecording) {
                return;
            }
            activity.recordDuration++;
            // Progress is a fraction of the limit, e.g. 15 s gives 0.25.
            activity.progressView.setProgress(activity.recordDuration / (float) MAX_SECONDS);
            activity.statusText.setText("录制中..." + activity.recordDuration + "s");
            if (activity.recordDuration >= MAX_SECONDS) {
                activity.stopRecording();
            }
        });
    }
}
