/*
 * Walks the login screens against the local server: a code login for a new number and for a known
 * one, the resend countdown, field checks on phone login, and saving a gender choice. Codes are
 * read back from the server's smsCodes map rather than typed by hand. The next helper waits for
 * the screen to start an activity and returns that activity's class.
 */
package com.spring.happy.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.spring.happy.AppTest;
import com.spring.happy.MainActivity;
import com.spring.happy.R;
import com.spring.happy.userinfo.GenderSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.api.server.Store;
import common.data.core.prefs.AppPreferences;

public class LoginTest extends AppTest {
    private static Class<?> next(android.app.Activity activity) {
        // Waits for a start, then consumes it, so each call sees the next started intent only
        // once.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass();
    }

    @Test
    public void codeLoginOfANewNumberLeadsToGenderChoice() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        login.findViewById(R.id.tv_login_get_code).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals("13800000001", intent.getStringExtra("phoneNum"));

        LoginByAuthCodeActivity code = Robolectric.buildActivity(LoginByAuthCodeActivity.class, intent).setup().get();
        ((EditText) code.findViewById(R.id.login_code_edit_text)).setText(server.store.smsCodes.get("13800000001"));
        assertEquals(GenderSelectActivity.class, next(code));
        Store.Member member = server.store.byPhone("13800000001");
        assertEquals(member.token, AppPreferences.getInstance().preferences.getString("TOKEN", ""));
    }

    @Test
    public void codeLoginOfAKnownNumberLeavesNoLoginPageUnderMain() {
        synchronized (server.store) {
            server.store.addMember("老用户", "1").phone = "13800000004";
            server.store.issueSmsCode("13800000004");
        }
        LoginByAuthCodeActivity code = Robolectric.buildActivity(LoginByAuthCodeActivity.class,
                new Intent().putExtra("phoneNum", "13800000004")).setup().get();
        ((EditText) code.findViewById(R.id.login_code_edit_text)).setText(server.store.smsCodes.get("13800000004"));
        await(() -> shadowOf(code).peekNextStartedActivity() != null);
        Intent main = shadowOf(code).getNextStartedActivity();
        assertEquals(MainActivity.class, shadowOf(main).getIntentClass());
        // A known number opens the main screen in a cleared new task and finishes the code screen,
        // so no login page is left underneath.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags());
        assertTrue(code.isFinishing());
    }

    @Test
    public void codeScreenResendsOnlyAfterTheCountdown() {
        Intent intent = new Intent().putExtra("phoneNum", "13800000002");
        LoginByAuthCodeActivity code = Robolectric.buildActivity(LoginByAuthCodeActivity.class, intent).setup().get();
        code.findViewById(R.id.login_code_bt).performClick();
        // One second after opening, the resend button still asks for no code. After a further 61
        // seconds, a click issues one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(server.store.smsCodes.containsKey("13800000002"));
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        code.findViewById(R.id.login_code_bt).performClick();
        await(() -> server.store.smsCodes.containsKey("13800000002"));
    }

    @Test
    public void phoneLoginChecksItsFieldsThenLogsIn() {
        LoginByPhoneActivity phone = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        EditText phoneEdit = phone.findViewById(R.id.et_login_phone);
        EditText codeEdit = phone.findViewById(R.id.et_login_code);
        TextView login = phone.findViewById(R.id.tv_login_null);
        // Each row is phone, code and expected toast: empty phone, a 5-digit phone, a missing code
        // and a 2-digit code are rejected in that order.
        String[][] cases = {{"", "", "手机号不能为空"}, {"12345", "", "请输入正确手机号"},
                {"13800000003", "", "验证码不能为空"}, {"13800000003", "12", "验证码位数不够"}};
        for (String[] c : cases) {
            phoneEdit.setText(c[0]);
            codeEdit.setText(c[1]);
            // The looper clock moves one second before each click, so every click comes a second
            // after the last.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            login.performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        phone.findViewById(R.id.tv_login_sendcode).performClick();
        await(() -> phone.sendVcode);
        assertTrue(server.store.smsCodes.containsKey("13800000003"));
        synchronized (server.store) {
            // The member is created after the code is sent, so the login that follows finds a
            // known number and goes to the main screen.
            server.store.addMember("老用户", "2").phone = "13800000003";
        }
        codeEdit.setText(server.store.smsCodes.get("13800000003"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        login.performClick();
        assertEquals(MainActivity.class, next(phone));
        // sendVcode is true once a code is sent and false again after 60 more seconds.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertFalse(phone.sendVcode);
    }

    @Test
    public void genderChoiceIsSavedOnTheServer() {
        Store.Member member = loggedIn("0", "1");
        GenderSelectActivity gender = Robolectric.buildActivity(GenderSelectActivity.class).setup().get();
        gender.findViewById(R.id.tv_gender_ok).performClick();
        // Confirming without a choice only shows a toast; choosing female saves gender "2" on the
        // server.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        gender.findViewById(R.id.tv_gender_female).performClick();
        gender.findViewById(R.id.tv_gender_ok).performClick();
        assertEquals(MainActivity.class, next(gender));
        assertEquals("2", member.gender);
    }
}
