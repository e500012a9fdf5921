package app.ui.reference;

import app.chat.gift.chat.BasePresenter;

/** The presenter of the video-release screen; its answers come through the two callback adapters. */
public class VideoReleasePresenter extends BasePresenter<VideoReleaseView> {

    public VideoReleasePresenter(VideoReleaseView view) {
        super(view);
    }
}
