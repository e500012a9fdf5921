package core.module.call.video;

import app.ui.mvp.base.BaseObserver;

/**
 * The server closed the room and billed the call: the call screen closes, and it closes too when the server refuses.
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

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        videoView.onCallEnded();
    }
}
