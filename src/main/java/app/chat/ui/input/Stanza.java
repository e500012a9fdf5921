package app.chat.ui.input;

/** The screen that hosts the chat input panel (EmotionFragment.currentAnchor): it starts the video call. */
public interface Stanza {
    void startVideoCall();
}
