package app.ui.core.listener;

import android.app.Activity;
import android.view.View;

import com.spring.happy.userinfo.AuthRealResultActivity;

/** Passed: done, the verification screen closes too. Refused: back to it to try again. */
public class DoneClickListener implements View.OnClickListener {
    public final boolean authResult;
    public final AuthRealResultActivity activity;

    public DoneClickListener(boolean authResult, AuthRealResultActivity activity) {
        this.authResult = authResult;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(authResult ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }
}
