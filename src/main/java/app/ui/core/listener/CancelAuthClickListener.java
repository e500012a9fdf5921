/*
 * When clicked, closes the verification result screen with RESULT_OK.
 */
package app.ui.core.listener;

import android.app.Activity;
import android.view.View;

import com.spring.happy.userinfo.AuthRealResultActivity;

/** Giving up the verification: the verification screen closes too. */
public class CancelAuthClickListener implements View.OnClickListener {
    public final AuthRealResultActivity activity;

    public CancelAuthClickListener(AuthRealResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is the same result a passed check gives in DoneClickListener; it must be set before
        // finish to reach the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
