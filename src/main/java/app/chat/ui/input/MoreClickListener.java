package app.chat.ui.input;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.spring.happy.R;

/**
 * A panel button of the chat input: opens the panel below the input with this button's content, or, when that is
 * already open, switches back to the keyboard. This one shows the quick phrases; the others show a child panel.
 */
public class MoreClickListener implements View.OnClickListener {
    public final EmotionKeyboard keyboard;
    public final View button;

    public MoreClickListener(EmotionKeyboard keyboard, View button) {
        this.keyboard = keyboard;
        this.button = button;
    }

    /** The child panel shown in R.id.layoutPager (the same one every time), or null for the quick phrases. */
    public Fragment panel() {
        return null;
    }

    @Override
    public void onClick(View v) {
        View panelView = keyboard.panelView;
        if (panelView.isShown() && panelView.getTag() == this) {
            keyboard.togglePanel();
            return;
        }
        panelView.setTag(this);
        Fragment panel = panel();
        panelView.findViewById(R.id.rv_phrases).setVisibility(panel == null ? View.VISIBLE : View.GONE);
        panelView.findViewById(R.id.layoutPager).setVisibility(panel == null ? View.GONE : View.VISIBLE);
        if (panel != null) {
            EmotionFragment.showFragment(keyboard.listener.fragment, panel);
        }
        keyboard.setPanelShown(true);
    }
}
