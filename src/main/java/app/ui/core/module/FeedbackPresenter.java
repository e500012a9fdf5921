package app.ui.core.module;

import app.chat.gift.chat.MessageGsonHolder;

/**
 * The feedback screen's presenter; the screen sends the feedback through it.
 */
public class FeedbackPresenter extends MessageGsonHolder<FeedbackView> {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }
}
