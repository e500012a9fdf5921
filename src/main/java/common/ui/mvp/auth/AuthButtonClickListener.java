/*
 * Shows the AuthRealBottomDialog passed in, on every click; the verification goes on only from
 * that dialog's own buttons, not from this listener.
 */
package common.ui.mvp.auth;

import android.view.View;

import com.spring.happy.userinfo.AuthRealActivity;
import com.spring.happy.userinfo.AuthRealBottomDialog;

/** The verify button: shows the notice that comes before the camera. */
public class AuthButtonClickListener implements View.OnClickListener {
    public final AuthRealActivity activity;
    public final AuthRealBottomDialog dialog;

    public AuthButtonClickListener(AuthRealActivity activity, AuthRealBottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
