package app.chat.ui.input;

import android.view.MotionEvent;
import android.view.View;

/** Touching the input field brings the keyboard back, so an open panel closes. */
public class TouchListener implements View.OnTouchListener {
    public final EmotionKeyboard keyboard;

    public TouchListener(EmotionKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && keyboard.panelView.isShown()) {
            keyboard.setPanelShown(false);
        }
        return false;
    }
}
