package core.module.call.video;

import android.view.GestureDetector;

import com.spring.happy.conversation.ChatVideoActivity;

/**
 * Hands the touches of the remote video to its gesture detector, as for the local one.
 */
public class RemoteTouchListener extends LocalTouchListener {
    public RemoteTouchListener(ChatVideoActivity activity, GestureDetector detector) {
        super(activity, detector);
    }
}
