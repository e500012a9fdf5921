package app.module.main.conversation;

import app.chat.gift.chat.BasePresenter;
import app.chat.ui.input.Stanza;

/** The chat screens' presenter: upload credentials (through subscribe) and the start of a video call. */
public class ChatPresenter extends BasePresenter<ChatView> {
    public ChatPresenter(ChatView view) {
        super(view);
    }

    /** Microphone and camera are held: the host opens the call screen for the peer. */
    public void startVideoCall(Stanza host, String otherUserId) {
        if (otherUserId == null || otherUserId.isEmpty()) {
            view.showToast("对方信息有误");
            return;
        }
        host.startVideoCall();
    }
}
