package app.ui.reference;

import app.chat.gift.chat.ChatView;

/** The signature editor: the server kept the new signature, or did not. */
public interface SignatureEditView extends ChatView {
    void saveSignature();

    void onSaveFailed();
}
