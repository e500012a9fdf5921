package core.module.call.video;

import app.ui.mvp.base.BaseObserver;

/**
 * The server closed the room and billed the call: the call screen closes.
 */
public class EndCallObserver extends BaseObserver {
    public final ChatVideoView videoView;

    public EndCallObserver(ChatVideoPresenter presenter, ChatVideoView videoView) {
        super(videoView);
        this.videoView = videoView;
    }

    @Override
    public void onSuccess(Object bean) {
        videoView.onCallEnded();
    }
}
