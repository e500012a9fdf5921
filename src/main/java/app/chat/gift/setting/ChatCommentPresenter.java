package app.chat.gift.setting;

import app.chat.gift.chat.MessageGsonHolder;

/** The chat settings screen's presenter (its requests go through subscribe). */
public class ChatCommentPresenter extends MessageGsonHolder<ChatCommentView> {
    public ChatCommentPresenter(ChatCommentView view) {
        super(view);
    }
}
