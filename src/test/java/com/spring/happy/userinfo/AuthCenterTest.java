/*
 * Checks the verification center and the beauty application screen against the member's server
 * record. Each screen reads its statuses from the server on open, so the tests change the member's
 * fields and then open a new screen to see the new states. nextScreen and the explicit calls clear
 * VoiceSignTest's last-tap record before a row is tapped.
 */
package com.spring.happy.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.spring.happy.AppTest;
import com.spring.happy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.api.server.Store;

public class AuthCenterTest extends AppTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nextScreen(Activity activity, int row) {
        VoiceSignTest.forgetLastTap();
        activity.findViewById(row).performClick();
        // Throws if the tap started nothing, since getNextStartedActivity then returns null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void centerShowsTheStatesAndOpensTheOpenItems() {
        Store.Member member = loggedIn("2", "0");
        AuthCenterActivity center = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        // Waits for both the unverified and authenticated flags before reading the status labels.
        await(() -> center.unverified && center.authenticated);
        assertEquals("未认证", text(center, R.id.tv_real_name_status));
        assertEquals("未认证", text(center, R.id.tv_beauty_status));
        assertEquals(AuthRealActivity.class.getName(), nextScreen(center, R.id.cl_real_name));
        assertEquals(AuthBeautyActivity.class.getName(), nextScreen(center, R.id.cl_beauty));

        // With authenticated set and faceStatus "0", the beauty item shows 审核中 and real name shows
        // 已认证. A tap on the real-name row then opens nothing.
        member.authenticated = true;
        member.faceStatus = "0";
        AuthCenterActivity again = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        await(() -> "审核中".equals(text(again, R.id.tv_beauty_status)) && "已认证".equals(text(again, R.id.tv_real_name_status)));
        VoiceSignTest.forgetLastTap();
        again.findViewById(R.id.cl_real_name).performClick();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void beautyChecklistAndApplication() {
        Store.Member member = loggedIn("2", "0");
        AuthBeautyActivity beauty = Robolectric.buildActivity(AuthBeautyActivity.class).setup().get();
        await(() -> "未绑定".equals(text(beauty, R.id.tv_mobile_status)));
        assertEquals("未完善", text(beauty, R.id.tv_personal_info_status));
        // A null argument is rendered as not verified.
        beauty.renderAuthStatus(null);
        assertEquals("未认证", text(beauty, R.id.tv_real_name_status));
        beauty.findViewById(R.id.ll_submit).performClick();
        // Submitting before real name, profile and phone are done only shows a toast.
        await(() -> "请先完成以上认证项".equals(ShadowToast.getTextOfLatestToast()));
        beauty.findViewById(R.id.cl_real_name).performClick();
        assertEquals(AuthRealActivity.class.getName(), shadowOf(beauty).getNextStartedActivity().getComponent().getClassName());
        beauty.findViewById(R.id.cl_personal_info).performClick();
        assertEquals(UserInfoEditActivity.class.getName(), shadowOf(beauty).getNextStartedActivity().getComponent().getClassName());
        beauty.findViewById(R.id.cl_mobile).performClick();
        // The phone binding dialog is looked up through the screen's window decor view.
        View dialog = beauty.getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.bind_phone_input)).setText("13900000007");
        dialog.findViewById(R.id.bind_send_code).performClick();
        await(() -> server.store.smsCodes.containsKey("13900000007"));
        ((EditText) dialog.findViewById(R.id.bind_code_input)).setText(server.store.smsCodes.get("13900000007"));
        dialog.findViewById(R.id.bind_confirm).performClick();
        await(() -> "已绑定".equals(text(beauty, R.id.tv_mobile_status)));
        assertEquals("13900000007", member.phone);

        member.authenticated = true;
        // A photo and a signature count as a completed profile once a new screen reads them.
        member.photo = "http://127.0.0.1/p.jpg";
        member.signature = "你好";
        AuthBeautyActivity done = Robolectric.buildActivity(AuthBeautyActivity.class).setup().get();
        await(() -> "已绑定".equals(text(done, R.id.tv_mobile_status)));
        assertEquals("已认证", text(done, R.id.tv_real_name_status));
        assertEquals("已完善", text(done, R.id.tv_personal_info_status));
        done.findViewById(R.id.ll_submit).performClick();
        await(done::isFinishing);
        assertEquals("申请已提交，请耐心等待审核\uD83D\uDE0A", ShadowToast.getTextOfLatestToast());
        // A successful submit shows the confirmation toast, finishes the screen and sets
        // faceStatus to "0", which the center shows as 审核中.
        assertEquals("0", member.faceStatus);
    }
}
