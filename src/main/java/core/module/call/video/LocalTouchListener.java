package core.module.call.video;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.spring.happy.conversation.ChatVideoActivity;

/**
 * Hands the touches of the local video to its gesture detector; a drag is consumed, a tap goes on as a click.
 */
public class LocalTouchListener implements View.OnTouchListener {
    public final ChatVideoActivity activity;
    public final GestureDetector detector;

    public LocalTouchListener(ChatVideoActivity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
