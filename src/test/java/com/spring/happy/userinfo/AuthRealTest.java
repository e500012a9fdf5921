/*
 * Drives the real-person verification screen with Robolectric against the server whose store
 * AppTest exposes. It covers the notice and grant screens, the camera-permission dialog, a faked
 * camera capture, the upload and verdict, the result screen, and an avatar picked from the album.
 * Each test opens the screen through open, answers dialogs with answerDialog and feeds the camera
 * reply through capture. Screens started for a result are popped from the shadow activity, and
 * their results are pushed back with receiveResult. Server work finishes later, so each step that
 * depends on it waits with await before asserting.
 */
package com.spring.happy.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.spring.happy.AppTest;
import com.spring.happy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.api.server.Store;
import common.data.core.prefs.AppPreferences;

public class AuthRealTest extends AppTest {
    /**
     * The logged-in server-side member, kept so a test can check its authenticated flag once the
     * verdict is in.
     */
    private Store.Member member;

    /**
     * Logs a member in and gives it the requested photo both on the server member and in the local
     * PHOTO preference, so both places hold the same value before the screen starts.
     */
    private AuthRealActivity open(String photo) {
        member = loggedIn("2", "0");
        member.photo = photo;
        AppPreferences.getInstance().setValue("PHOTO", photo);
        AuthRealActivity activity = Robolectric.buildActivity(AuthRealActivity.class).setup().get();
        // Interactions before the presenter provider exists would reach a screen that is not
        // ready, so the test waits for it.
        await(() -> activity.presenterProvider != null);
        return activity;
    }

    /**
     * Clicks the given button of the most recent dialog, which must be an androidx AlertDialog or
     * the cast fails.
     */
    private static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the main-looper tasks queued by the click, so whatever the handler posts has
        // happened before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Takes the "photo": the camera app would write the file the screen asked for. */
    private static void capture(AuthRealActivity activity, boolean withFile) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        if (withFile) {
            // The path comes from the activity itself, so the file lands exactly where the screen
            // will look for it; the parent folders are created first because Files.write does not
            // create them.
            File file = new File(activity.imageFilePath);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1, 2, 3});
        }
        // The data intent is null, as from a camera that wrote to the requested output file, so
        // the screen has to read the file rather than the reply.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /**
     * Full happy path: the notice leads to the grant screen, granting is stored in preferences,
     * then camera, upload and a positive verdict lead to the result screen, and closing it closes
     * the verification screen too.
     */
    @Test
    public void noticeGrantCameraUploadAndVerdict() throws Exception {
        AuthRealActivity activity = open("http://127.0.0.1/avatar.jpg");
        activity.findViewById(R.id.auth_button).performClick();
        // The confirm view is looked up in the decor view, the whole window, rather than the
        // content layout.
        View gotIt = activity.getWindow().getDecorView().findViewById(R.id.tv_known);
        gotIt.performClick();
        Intent grant = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AuthRealGrantActivity.class.getName(), grant.getComponent().getClassName());

        // The grant screen is built from the very intent the verification screen started, so it
        // sees the same extras.
        AuthRealGrantActivity statement = Robolectric.buildActivity(AuthRealGrantActivity.class, grant).setup().get();
        statement.findViewById(R.id.tvDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(statement).getResultCode());
        assertTrue(statement.isFinishing());
        assertTrue(AppPreferences.getInstance().getBoolean("AUTH_REAL_GRANT", false));

        // The permission is granted before the grant result is delivered, so confirming the next
        // dialog goes straight to the camera with no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity).receiveResult(grant, Activity.RESULT_OK, null);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        capture(activity, true);
        // The verdict arrives after an upload, so the test waits until a result screen has been
        // started.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(result.getBooleanExtra("authResult", false));
        assertEquals(activity.authAvatar, result.getStringExtra("authAvatar"));
        assertTrue(member.authenticated);

        AuthRealResultActivity screen = Robolectric.buildActivity(AuthRealResultActivity.class, result).setup().get();
        assertEquals("当前头像已通过真人认证", ((TextView) screen.findViewById(R.id.result)).getText().toString());
        // A passed verification hides the cancel button, unlike the failure case in the next test,
        // where it is visible.
        assertEquals(View.GONE, screen.findViewById(R.id.cancel).getVisibility());
        screen.findViewById(R.id.tvDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Handing the result screen's OK back is what makes the verification screen finish.
        shadowOf(activity).receiveResult(result, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    /**
     * Failure paths in order: a declined dialog, a denied permission, a capture with no file
     * (upload fails and no result screen starts), and a capture with a file whose verdict is
     * negative with the empty photo set by open.
     */
    @Test
    public void cameraRefusedOrUploadFailedOrPhotoRefused() throws Exception {
        AuthRealActivity activity = open("");
        // The grant flag is written directly, skipping the grant screen, so
        // requestCameraPermission goes straight to the dialog.
        AppPreferences.getInstance().preferences.edit().putBoolean("AUTH_REAL_GRANT", true).apply();
        activity.requestCameraPermission();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("无法进行真人认证", ShadowToast.getTextOfLatestToast());

        // The same toast text is expected again, so the previous one is cleared to make the next
        // check meaningful.
        ShadowToast.reset();
        activity.requestCameraPermission();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Answers the request the activity really made, reusing its request code and permission
        // list, with a denial.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("无法进行真人认证", ShadowToast.getTextOfLatestToast());
        // Drops the activities started so far, so the later null check sees only what the failed
        // upload might start.
        shadowOf(activity).clearNextStartedActivities();

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.requestCameraPermission();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        capture(activity, false);
        await(() -> "上传失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        activity.requestCameraPermission();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        capture(activity, true);
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertFalse(result.getBooleanExtra("authResult", true));
        assertFalse(member.authenticated);
        AuthRealResultActivity screen = Robolectric.buildActivity(AuthRealResultActivity.class, result).setup().get();
        assertEquals("重新认证", ((TextView) screen.findViewById(R.id.tvDone)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancel).getVisibility());
        screen.findViewById(R.id.tvDone).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // A fresh result screen, because the first one has already finished; the toolbar's back
        // arrow is clicked through the private mNavButtonView field of the Toolbar.
        AuthRealResultActivity again = Robolectric.buildActivity(AuthRealResultActivity.class, result).setup().get();
        ((View) ReflectionHelpers.getField(again.findViewById(R.id.toolbar), "mNavButtonView")).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void albumPhotoBecomesTheAvatar() throws Exception {
        AuthRealActivity activity = open("http://127.0.0.1/avatar.jpg");
        // Three bytes in the cache folder stand for the picked image; the upload only needs a
        // readable file.
        File photo = new File(app.getCacheDir(), "album.jpg");
        Files.write(photo.toPath(), new byte[]{4, 5, 6});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // Builds the reply PictureSelector would return, holding one LocalMedia that points at
        // that file.
        Intent picked = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        activity.findViewById(R.id.avatar_layout).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), album.getComponent().getClassName());
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, picked);
        // Right after the reply the progress bar is showing, because the upload is still running.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The key is the part of the avatar URL after "/oss/": for ".../oss/abc.jpg", indexOf
        // gives the slash and adding 5 skips the five characters of "/oss/", leaving "abc.jpg".
        assertNotNull(server.store.objects.get(activity.currentAvatar.substring(activity.currentAvatar.indexOf("/oss/") + 5)));
    }
}
