package common.mvp.core.auth;

import android.view.View;

import com.spring.happy.userinfo.AuthRealBottomDialog;

/** The "got it" button of the real-person notice: closes it and goes on with the verification. */
public class DoneClickHandler implements View.OnClickListener {
    public final AuthRealBottomDialog dialog;

    public DoneClickHandler(AuthRealBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onDone();
        }
    }
}
