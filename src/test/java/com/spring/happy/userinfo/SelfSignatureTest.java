/*
 * Tests the signature editor, which receives the current text in the userSignature extra: the
 * length counter, the empty and over-40 checks, a trimmed save that hands the text back to the
 * caller and writes it to the server's member, and a save the server refuses.
 */
package com.spring.happy.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.spring.happy.AppTest;
import com.spring.happy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.api.server.Store;

public class SelfSignatureTest extends AppTest {
    private SelfSignatureEditActivity open() {
        // "旧的签名" is four characters long, which is why the counter starts at 4/40.
        Intent intent = new Intent().putExtra("userSignature", "旧的签名");
        return Robolectric.buildActivity(SelfSignatureEditActivity.class, intent).setup().get();
    }

    /**
     * A blank-only input is refused as empty, so the check trims; 41 characters show as 41/40 and
     * are refused, so the counter counts the raw text; the padded text is saved without its
     * spaces.
     */
    @Test
    public void editChecksAndSaves() {
        Store.Member member = loggedIn("2", "0");
        SelfSignatureEditActivity activity = open();
        EditText input = activity.findViewById(R.id.et_signature);
        TextView counter = activity.findViewById(R.id.tv_counter);
        TextView save = activity.findViewById(R.id.title_right);
        assertEquals("旧的签名", input.getText().toString());
        assertEquals("4/40", counter.getText().toString());

        input.setText("   ");
        save.performClick();
        assertEquals("交友心声不能为空", ShadowToast.getTextOfLatestToast());
        // Four runs of the ten characters 一 to 十 make 40, and the final 多 makes 41, one over the
        // limit.
        input.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多");
        assertEquals("41/40", counter.getText().toString());
        save.performClick();
        assertEquals("交友心声字数大于40", ShadowToast.getTextOfLatestToast());

        input.setText(" 新的签名 ");
        save.performClick();
        // Saving goes through the server, so the test waits for the screen to close before
        // checking the toast and result.
        await(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("新的签名", shadowOf(activity).getResultIntent().getStringExtra("userSignature"));
        assertEquals("新的签名", member.signature);
    }

    /**
     * With an empty token the server refuses the save, the screen stays open and the member's
     * signature stays as loggedIn left it, the empty string.
     */
    @Test
    public void refusedSaveKeepsTheScreen() {
        Store.Member member = loggedIn("2", "0");
        member.token = "";
        SelfSignatureEditActivity activity = open();
        activity.findViewById(R.id.title_right).performClick();
        await(() -> "保存失败:(".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", member.signature);
    }
}
