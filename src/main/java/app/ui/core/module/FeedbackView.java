package app.ui.core.module;

import app.chat.gift.chat.ChatView;

/**
 * The feedback screen: the feedback was kept, or it was not.
 */
public interface FeedbackView extends ChatView {
    void onSubmitSuccess();

    void onEmpty();
}
