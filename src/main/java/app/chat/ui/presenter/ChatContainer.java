package app.chat.ui.presenter;

/** A field type of the chat input panel (EmotionFragment), which declares it and never uses it. */
public class ChatContainer {
}
