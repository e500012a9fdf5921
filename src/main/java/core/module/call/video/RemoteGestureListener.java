package core.module.call.video;

import com.spring.happy.conversation.ChatVideoActivity;

/**
 * Gestures on the remote video, as on the local one.
 */
public class RemoteGestureListener extends LocalGestureListener {
    public RemoteGestureListener(ChatVideoActivity activity) {
        super(activity, false);
    }
}
