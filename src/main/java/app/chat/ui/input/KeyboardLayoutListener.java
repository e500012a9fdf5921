/*
 * Measures the soft keyboard on every global layout pass: the height hidden below the visible
 * window frame is saved in the keyboard's preferences and given to the panel view, so the panel
 * opens at the keyboard's height.
 */
package app.chat.ui.input;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** On each layout pass: the height the soft keyboard takes is stored, and the panel gets that height. */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EmotionFragment fragment;

    public KeyboardLayoutListener(EmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        EmotionKeyboard keyboard = fragment.keyboard;
        // Passes that come before the keyboard or its activity is attached are skipped.
        if (keyboard == null || keyboard.activity == null) {
            return;
        }
        View decor = keyboard.activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // The root height minus the visible frame's bottom is what the keyboard covers, e.g. 2340
        // - 1500 = 840 px.
        int height = decor.getRootView().getHeight() - visible.bottom;
        // Heights of 200 px or less are ignored, and an unchanged height writes nothing.
        if (height > 200 && height != keyboard.prefs.getInt(EmotionKeyboard.KEY_HEIGHT, 0)) {
            keyboard.prefs.edit().putInt(EmotionKeyboard.KEY_HEIGHT, height).apply();
            keyboard.panelView.getLayoutParams().height = height;
        }
    }
}
