package app.ui.reference;

import app.chat.gift.chat.MessageGsonHolder;

/** The presenter of the video-release screen; its answers come through the two callback adapters. */
public class VideoReleasePresenter extends MessageGsonHolder<VideoReleaseView> {

    public VideoReleasePresenter(VideoReleaseView view) {
        super(view);
    }
}
