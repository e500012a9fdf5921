package app.chat.ui.input;

import com.spring.happy.conversation.ChatActivity;

/** The panel opened or closed: an opened one pushes the chat up, so the list goes to its latest message. */
public class KeyboardListener {
    public final EmotionFragment fragment;

    public KeyboardListener(EmotionFragment fragment) {
        this.fragment = fragment;
    }

    public void onPanelShown(boolean shown) {
        if (shown && fragment.currentAnchor instanceof ChatActivity) {
            ChatActivity.scrollToLatestMessage();
        }
    }
}
