package app.chat.ui.input;

import android.view.View;

/** A panel button of the chat input: switches between the keyboard and the panel. */
public class MoreClickListener implements View.OnClickListener {
    public final EmotionKeyboard keyboard;
    public final View button;

    public MoreClickListener(EmotionKeyboard keyboard, View button) {
        this.keyboard = keyboard;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        keyboard.togglePanel();
    }
}
