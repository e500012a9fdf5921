package app.chat.ui.input;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The voice button of the chat input: opens the recording panel. */
public class LabelClickListener extends MoreClickListener {
    public final VoiceFragment voice = new VoiceFragment();

    public LabelClickListener(EmotionKeyboard keyboard, View button) {
        super(keyboard, button);
    }

    @Override
    public Fragment panel() {
        return voice;
    }
}
