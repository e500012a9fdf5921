package app.ui.core.module;

import app.chat.gift.chat.BasePresenter;

/**
 * The feedback screen's presenter; the screen sends the feedback through it.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }
}
