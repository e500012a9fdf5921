package core.module.call.video;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.spring.happy.conversation.ChatVideoActivity;

/**
 * Gestures on the local video: dragged while it is the small window, a tap hides or shows the controls while it
 * fills the screen (a tap on the small window swaps them, through its click listener).
 */
public class LocalGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ChatVideoActivity activity;
    public final boolean local;

    public LocalGestureListener(ChatVideoActivity activity) {
        this(activity, true);
    }

    protected LocalGestureListener(ChatVideoActivity activity, boolean local) {
        this.activity = activity;
        this.local = local;
    }

    private boolean isSmall() {
        return local != activity.videoSwapped;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!isSmall()) {
            activity.togglePanel();
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!isSmall()) {
            return false;
        }
        TXCloudVideoView view = local ? activity.localVideo : activity.remoteVideo;
        view.setPressed(false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int maxLeft = activity.screenWidth - activity.previewWidth - activity.marginStart;
        int maxTop = activity.screenHeight - activity.previewHeight - activity.bottomMargin;
        params.leftMargin = Math.max(activity.marginStart, Math.min(maxLeft, params.leftMargin - (int) distanceX));
        params.topMargin = Math.max(activity.marginTop, Math.min(maxTop, params.topMargin - (int) distanceY));
        view.setLayoutParams(params);
        return true;
    }
}
