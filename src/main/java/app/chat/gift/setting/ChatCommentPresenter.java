package app.chat.gift.setting;

import app.chat.gift.chat.BasePresenter;

/** The chat settings screen's presenter (its requests go through subscribe). */
public class ChatCommentPresenter extends BasePresenter<ChatCommentView> {
    public ChatCommentPresenter(ChatCommentView view) {
        super(view);
    }
}
