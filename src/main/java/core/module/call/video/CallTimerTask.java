/*
 * Each run posts the formatted count to callTimer on the UI thread, since the Timer's own thread
 * must not touch views.
 */
package core.module.call.video;

import com.spring.happy.conversation.ChatVideoActivity;

import java.util.Locale;
import java.util.TimerTask;

/**
 * Counts the call's duration each second and shows it as mm:ss.
 */
public class CallTimerTask extends TimerTask {
    public final ChatVideoActivity activity;
    public int seconds;

    public CallTimerTask(ChatVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: 125 seconds gives 02:05; the first run shows 00:00 because formatting comes
        // before the increment.
        String text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        seconds++;
        activity.runOnUiThread(() -> activity.callTimer.setText(text));
    }
}
