/*
 * Checks the profile editor and the photo wall against the server's store: picking age and city in
 * dialogs and saving with a nickname check, uploading a photo to the wall and deleting the older
 * one with a long press, and opening the signature and voice editors from their rows. Each test
 * logs a member in through loggedIn, waits until data loaded from the server is shown, and then
 * reads the server's member or photo list to see what changed.
 */
package com.spring.happy.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.widget.UserInfoBottomDialog;
import com.spring.happy.widget.UserInfoLocationDialog;
import com.zyyoona7.picker.OptionsPickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.api.server.Store;

public class UserInfoEditTest extends AppTest {
    @Test
    public void picksAgeAndCityAndSaves() {
        Store.Member me = loggedIn("1", "0");
        UserInfoEditActivity activity = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        // The nickname comes from the server, so the test waits until it is shown before touching
        // the form.
        await(() -> "测试用户".equals(activity.nicknameInput.getText().toString()));
        activity.ageText.performClick();
        UserInfoBottomDialog age = (UserInfoBottomDialog) activity.picker;
        // With no choice made, the age picker is expected to start on 38, and confirming copies
        // that value into the age row.
        assertEquals("38", age.picker.getOpt1SelectedData());
        age.confirmButton.performClick();
        assertEquals("38", activity.ageText.getText().toString());
        activity.cityText.performClick();
        UserInfoLocationDialog city = (UserInfoLocationDialog) activity.picker;
        // Index 2 of the first column is the city the save is expected to send, 广州.
        city.picker.setOpt1SelectedPosition(2);
        city.confirmButton.performClick();
        assertEquals("广州", activity.cityText.getText().toString());

        ((EditText) activity.findViewById(R.id.et_nickname)).setText("");
        // An empty nickname stops the save with a toast, and the screen stays open for the next
        // attempt.
        activity.findViewById(R.id.title_right).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("新名字");
        activity.findViewById(R.id.title_right).performClick();
        await(activity::isFinishing);
        assertEquals("新名字", me.nickname);
        // The age row holds text, but the server member stores it as an int, so 38 is compared as
        // a number.
        assertEquals(38, me.age);
        assertEquals("广州", me.city);
    }

    @Test
    public void photoWallUploadsAndDeletes() throws Exception {
        Store.Member me = loggedIn("1", "0");
        // The photo list is seeded while holding the store's lock, as the other tests here do when
        // they change the store.
        synchronized (server.store) {
            List<String> photos = new ArrayList<>();
            photos.add("http://127.0.0.1/old.jpg");
            server.store.photos.put(me.id, photos);
        }
        PhotoWallActivity activity = Robolectric.buildActivity(PhotoWallActivity.class).setup().get();
        await(() -> activity.adapter.getData().size() == 1);
        File picked = new File(app.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        activity.findViewById(R.id.title_right).performClick();
        // -1 is Activity.RESULT_OK; the picked file travels as the data URI of the reply.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(picked)));
        await(() -> activity.adapter.getData().size() == 2);
        // The new photo is appended after the seeded one, so it sits at index 1 and its URL points
        // into the object storage path.
        String url = server.store.photos.get(me.id).get(1);
        assertTrue(url.contains("/oss/"));

        // The long-click listener is called directly for position 0, the seeded photo, with no
        // view.
        activity.adapter.getOnItemLongClickListener().onItemLongClick(activity.adapter, null, 0);
        await(() -> activity.adapter.getData().size() == 1);
        // After deleting, the uploaded URL has moved up to index 0 and is the only photo left.
        assertEquals(url, server.store.photos.get(me.id).get(0));
    }

    @Test
    public void signatureAndVoiceRowsOpenTheirEditors() {
        loggedIn("1", "0");
        UserInfoEditActivity activity = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        await(() -> "测试用户".equals(activity.nicknameInput.getText().toString()));
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        activity.signatureText.performClick();
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(SelfSignatureEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor's result, returned with -1, is written straight into the signature row.
        shadow.receiveResult(edit, -1, new Intent().putExtra("userSignature", "新心声"));
        assertEquals("新心声", activity.signatureText.getText().toString());
        activity.findViewById(R.id.tv_voice_sign).performClick();
        // The voice editor is started only after STS credentials come back from the server, so the
        // test waits for it.
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent voice = shadow.getNextStartedActivity();
        assertEquals(VoiceSignActivity.class.getName(), voice.getComponent().getClassName());
        // The token passed to the voice editor must be the one the server stored under the same
        // key id.
        assertEquals(server.store.stsCerts.get(voice.getStringExtra("ali_key_id")), voice.getStringExtra("ali_security_token"));
    }
}
