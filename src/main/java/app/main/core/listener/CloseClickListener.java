/*
 * Click handler that dismisses the popup passed to its constructor, for use as a close button.
 */
package app.main.core.listener;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

/** Closes the popup it belongs to. */
public class CloseClickListener implements View.OnClickListener {
    public final BasePopupView popup;

    public CloseClickListener(BasePopupView popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
