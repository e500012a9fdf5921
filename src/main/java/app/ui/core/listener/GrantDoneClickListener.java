package app.ui.core.listener;

import android.app.Activity;
import android.view.View;

import com.spring.happy.userinfo.AuthRealGrantActivity;

import common.data.core.prefs.AppPreferences;

/** Agreeing to the statement: remembered, so the statement is not shown again, and reported back. */
public class GrantDoneClickListener implements View.OnClickListener {
    public final AuthRealGrantActivity activity;

    public GrantDoneClickListener(AuthRealGrantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.getInstance().preferences.edit().putBoolean("AUTH_REAL_GRANT", true).apply();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
