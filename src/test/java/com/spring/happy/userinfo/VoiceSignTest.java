/*
 * Exercises the voice-signature screen: loading and refreshing a prompt from the server's
 * dictionary, recording, previewing the take with a shadow media player and submitting it, plus a
 * recorder that cannot start, leaving while recording, a refused microphone and a submit with no
 * file. open logs a member in, hands the screen STS credentials and records the same pair on the
 * server, and keeps the controller so a test can destroy the activity. Submits go through
 * forgetLastTap first, since the fast-click guard keeps its last tap in a static field that
 * outlives a test.
 */
package com.spring.happy.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.spring.happy.AppTest;
import com.spring.happy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import app.api.server.Store;
import app.base.view.click.guard.utils.ClickUtils;

public class VoiceSignTest extends AppTest {
    private Store.Member member;
    /**
     * Kept so a test can drive the lifecycle, such as destroying the activity mid-recording.
     */
    private org.robolectric.android.controller.ActivityController<VoiceSignActivity> controller;

    private VoiceSignActivity open() {
        member = loggedIn("2", "0");
        Intent intent = new Intent().putExtra("ali_key_id", "STS.voice-" + member.id)
                .putExtra("ali_key_secret", "secret").putExtra("ali_security_token", "token-" + member.id);
        synchronized (server.store) {
            // Registers the key id and token from the intent on the server, so that the
            // credentials the screen was handed are known there.
            server.store.stsCerts.put("STS.voice-" + member.id, "token-" + member.id);
        }
        controller = Robolectric.buildActivity(VoiceSignActivity.class, intent).setup();
        VoiceSignActivity activity = controller.get();
        // The prompt is loaded from the server, so the screen counts as ready once the label shows
        // any text.
        await(() -> activity.labelText.getText().length() > 0);
        return activity;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The fast-click guard remembers the last tap across tests, whose clocks all start at zero. */
    static void forgetLastTap() {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // A very old time, halved from Long.MIN_VALUE so that subtracting it from a clock
            // reading near zero stays positive: 0 - (Long.MIN_VALUE / 2) is 2^62, while 0 -
            // Long.MIN_VALUE would wrap around to Long.MIN_VALUE.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps playIcon, which after a take leads to a confirmation dialog, and confirms it.
     */
    private static void submit(VoiceSignActivity activity) {
        forgetLastTap();
        activity.playIcon.performClick();
        confirm();
    }

    /**
     * The mic button cycles through record, stop and play: first tap records, second stops and
     * shows the preview, third plays until the 1000 ms take ends.
     */
    @Test
    public void promptRecordPreviewAndSubmit() throws Exception {
        VoiceSignActivity activity = open();
        List<String> prompts = server.store.dicts.get("voiceSignatureTxtInfo");
        assertTrue(prompts.contains(activity.labelText.getText().toString()));
        activity.refreshLabelButton.performClick();
        assertTrue(prompts.contains(activity.labelText.getText().toString()));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.micButton.performClick();
        assertEquals("录制中...", activity.statusText.getText().toString());
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
        // The recorder is checked through its shadow for the sampling rate and bit rate the screen
        // set.
        ShadowMediaRecorder recorder = shadowOf(activity.audioRecorderHelper.mediaRecorder);
        assertEquals(8000, recorder.getAudioSamplingRate());
        assertEquals(12200, recorder.getAudioEncodingBitRate());
        activity.micButton.performClick();
        assertEquals("试听", activity.statusText.getText().toString());
        assertEquals(View.VISIBLE, activity.playIcon.getVisibility());

        // ShadowMediaPlayer needs media info for a data source before it can play it; this take
        // lasts 1000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.audioPath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.micButton.performClick();
        assertEquals("暂停", activity.statusText.getText().toString());
        // Advancing the main looper by two seconds runs past the 1000 ms take, so playback
        // completes and the label returns to 试听.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("试听", activity.statusText.getText().toString());

        // The shadow recorder writes nothing to the output path, so the bytes the upload needs are
        // put there by hand.
        Files.write(new File(activity.audioPath).toPath(), new byte[]{1, 2, 3, 4});
        submit(activity);
        await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(member.voiceSignature.contains("/oss/"));
    }

    /** A microphone that another app holds: the recorder does not start. */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophone extends ShadowMediaRecorder {
        /**
         * Makes start throw, as MediaRecorder.start can do on a real device when it cannot start.
         */
        @Implementation
        @Override
        protected void start() {
            throw new IllegalStateException("start failed");
        }
    }

    /**
     * A failed start shows a toast, returns the label to its idle text and leaves neither a
     * running timer nor a recording path behind.
     */
    @Test
    @Config(shadows = BusyMicrophone.class)
    public void aRecorderThatCannotStartLeavesNoTake() {
        VoiceSignActivity activity = open();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.micButton.performClick();
        assertEquals("录音失败", ShadowToast.getTextOfLatestToast());
        assertEquals("点击录制", activity.statusText.getText().toString());
        assertEquals(null, activity.durationTimer);
        assertEquals(null, activity.audioPath);
    }

    @Test
    public void leavingWhileRecordingReleasesTheMicrophone() {
        VoiceSignActivity activity = open();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.micButton.performClick();
        MediaRecorder recorder = activity.audioRecorderHelper.mediaRecorder;
        // Destroying the activity while recording is expected to leave the recorder in the
        // released state.
        controller.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    /**
     * Without the RECORD_AUDIO grant, the first tap asks for confirmation and then requests the
     * permission; a denial shows a dialog and no recording starts.
     */
    @Test
    public void microphoneRefused() {
        VoiceSignActivity activity = open();
        activity.micButton.performClick();
        confirm();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("无法进行录音", message.getText().toString());
        assertFalse(activity.isRecording);
    }

    @Test
    public void failedUploadSubmitsNothing() {
        VoiceSignActivity activity = open();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.micButton.performClick();
        // The recording is started and stopped, but no file is written to its path, so the submit
        // finds nothing to upload.
        activity.micButton.performClick();
        submit(activity);
        // The failure arrives asynchronously, so the test waits for any toast before checking its
        // text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("", member.voiceSignature);
    }
}
