/*
 * Checks the login screen's hidden environment switch. A long press on the title opens a dialog;
 * choosing the tvDesc entry and confirming stores ENVIRONMENT_TEST under KEY_ENVIRONMENT and
 * closes the dialog. A later cancel leaves the stored value as it was.
 */
package com.spring.happy.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.spring.happy.AppTest;
import com.spring.happy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import common.data.core.prefs.AppPreferences;

public class EnvironmentTest extends AppTest {
    @Test
    public void longPressOnTheTitleSwitchesToTheTestServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.titleView.performLongClick();
        assertEquals("选择好了", ((TextView) login.dialog.findViewById(R.id.tvOK)).getText().toString());
        login.dialog.findViewById(R.id.tvDesc).performClick();
        login.dialog.findViewById(R.id.tvOK).performClick();
        assertEquals("ENVIRONMENT_TEST", AppPreferences.getInstance().preferences.getString("KEY_ENVIRONMENT", ""));
        assertNull(login.dialog.getParent());
        login.titleView.performLongClick();
        login.dialog.findViewById(R.id.tvCancel).performClick();
        assertEquals("ENVIRONMENT_TEST", AppPreferences.getInstance().preferences.getString("KEY_ENVIRONMENT", ""));
    }
}
