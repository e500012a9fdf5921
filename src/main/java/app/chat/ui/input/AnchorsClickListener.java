package app.chat.ui.input;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.gift.GiftFragment;

/** The gift button of the chat input: opens the gift panel. */
public class AnchorsClickListener extends MoreClickListener {
    public final GiftFragment gifts = new GiftFragment();

    public AnchorsClickListener(EmotionKeyboard keyboard, View button) {
        super(keyboard, button);
    }

    @Override
    public Fragment panel() {
        return gifts;
    }
}
