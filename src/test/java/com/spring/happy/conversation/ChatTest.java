/*
 * Drives the one-to-one chat screen against the server store and the IM manager. It covers history
 * loading and paging, catch-up after resuming, sending text, pictures, voice and gifts, notices
 * posted on EventBus, avatar taps, the input panel, the video call permission flow, help mode and
 * IM error toasts. Each test opens ChatActivity through open() or adds its controller to opened,
 * so that tearDown can unregister every instance from the process-wide EventBus. rows() and row()
 * read ChatActivity's static adapter and list, so they always reflect the most recently created
 * chat. atPeer() stops the current chat and logs the IM client in as the peer, so it must be the
 * last IM step of any test that uses it.
 */
package com.spring.happy.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.bean.MessageCustomEntity;
import com.spring.happy.common.PhotoViewerActivity;
import com.spring.happy.common.WalletActivity;
import com.spring.happy.event.GiftSendEvent;
import com.spring.happy.event.GiftSendSuccessEvent;
import com.spring.happy.event.VideoCallOverEvent;
import com.spring.happy.event.VoiceSendSuccessEvent;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.api.server.Store;
import app.base.view.click.guard.utils.ClickUtils;
import app.chat.gift.GiftFragment;
import app.chat.ui.input.EmotionFragment;
import app.chat.ui.input.VoiceFragment;
import common.data.core.prefs.AppPreferences;

public class ChatTest extends AppTest {
    private Store.Member me;
    private Store.Member peer;
    /**
     * Controller of the most recently opened chat; atPeer() pauses and stops it.
     */
    private ActivityController<ChatActivity> controller;
    /**
     * Every chat controller a test creates, kept so that tearDown can unregister each activity
     * from EventBus.
     */
    private final List<ActivityController<ChatActivity>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // lastClickTime is static and survives between tests in the same JVM, so it is zeroed to
        // keep the guard from rejecting this test's first tap.
        java.lang.reflect.Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        me = loggedIn("1", "0");
        synchronized (server.store) {
            peer = server.store.addMember("小桃", "2");
        }
        V2TIMManager.getInstance().initSDK(app, 0, null, null);
        V2TIMManager.getInstance().login(me.id, me.userSig, null);
    }

    @org.junit.After
    public void tearDown() {
        for (ActivityController<ChatActivity> each : opened) {
            // EventBus.getDefault() is shared by the whole process, so a chat left registered
            // would also react to events posted by later tests.
            EventBus.getDefault().unregister(each.get());
        }
    }

    private void fromPeer(String sender, String content) {
        // The content is inserted without escaping, so callers pass text with no quotes or
        // backslashes. msgType "word" marks a text message, and fromUser.memberId names the sender
        // the chat compares against the open peer.
        String json = "{\"data\":{\"fromUser\":{\"memberId\":\"" + sender + "\"},\"msgType\":\"word\",\"time\":1,\"content\":\"" + content + "\"}}";
        V2TIMManager.deliverCustomMessage(sender, me.id, json.getBytes());
        // Idling the main looper lets any delivery callbacks posted there run before the caller
        // checks the rows.
        ShadowLooper.idleMainLooper();
    }

    private ChatActivity open(String peerId) {
        Intent intent = new Intent(app, ChatActivity.class).putExtra("c2c_user_id", peerId)
                .putExtra("c2c_show_name", "小桃").putExtra("c2c_face_url", "");
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        opened.add(controller);
        ChatActivity activity = controller.get();
        // mProvider being set marks the end of the screen's setup; the picture test later swaps it
        // out to reach the upload failure path.
        await(() -> activity.mProvider != null);
        return activity;
    }

    private static List<MessageCustomEntity> rows() {
        return ChatActivity.messageAdapter.getData();
    }

    private static MessageCustomEntity last() {
        return rows().get(rows().size() - 1);
    }

    private static View row(int position, int id) {
        // The list is measured and laid out at 1080x1920 so its view holders exist and their
        // positions are real. Without a layout, findViewHolderForAdapterPosition has no holder to
        // return.
        ChatActivity.messageRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        ChatActivity.messageRecyclerView.layout(0, 0, 1080, 1920);
        View item = ChatActivity.messageRecyclerView.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 selects the whole row view rather than a child of it.
        return id == 0 ? item : item.findViewById(id);
    }

    /** The descriptions of what the peer holds from me in the IM stand-in (logs the IM client in as the peer). */
    private List<String> atPeer() {
        // After this the chat and its controller are stopped, so the test must not use the screen
        // again once it has called atPeer().
        controller.pause().stop();
        V2TIMManager.getInstance().login(peer.id, "sig", null);
        List<String> got = new java.util.ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(me.id, 20, null, new com.tencent.imsdk.v2.V2TIMValueCallback<List<V2TIMMessage>>() {
            public void onSuccess(List<V2TIMMessage> list) {
                // What the peer holds is each message's custom-element description, which for
                // pictures, voice and gifts is a marker text rather than a URL.
                list.forEach(m -> got.add(m.getCustomElem().getDescription()));
            }

            public void onError(int code, String desc) {
            }
        });
        // Idling lets the history callback run before the list is returned, in case it is posted
        // to the main looper.
        ShadowLooper.idleMainLooper();
        return got;
    }

    private static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void opensWithNewestHistoryAndPullsOlder() {
        // Twenty-five messages m0 to m24. Opening loads the newest twenty, so the list runs from
        // m5 to m24 with the oldest on top. Refresh then prepends the remaining five, putting m0
        // first.
        for (int i = 0; i < 25; i++) {
            fromPeer(peer.id, "m" + i);
        }
        ChatActivity activity = open(peer.id);
        assertEquals("小桃", activity.titleText.getText().toString());
        // Opening a chat records the peer's id under USERID_OTHER, the same key the settings
        // screen test fills by hand.
        assertEquals(peer.id, AppPreferences.getInstance().preferences.getString("USERID_OTHER", ""));
        await(() -> rows().size() == 20);
        assertEquals("m5", rows().get(0).getContent());
        assertEquals("m24", last().getContent());
        activity.onRefresh(activity.refreshLayout);
        await(() -> rows().size() == 25);
        assertEquals("m0", rows().get(0).getContent());
        assertEquals("m24", last().getContent());
    }

    @Test
    public void catchesUpAfterReturningAndReceivesLive() {
        fromPeer(peer.id, "before");
        ChatActivity activity = open(peer.id);
        await(() -> rows().size() == 1);
        // The chat is stopped and IM is logged out while two messages arrive, so only a fetch on
        // return can bring them in.
        controller.pause().stop();
        V2TIMManager.getInstance().logout(null);
        fromPeer(peer.id, "while away 1");
        fromPeer(peer.id, "while away 2");
        V2TIMManager.getInstance().login(me.id, me.userSig, null);
        controller.start().resume();
        await(() -> rows().size() == 3);
        // Idling once more and checking the count again shows that the catch-up did not add the
        // same messages twice.
        ShadowLooper.idleMainLooper();
        assertEquals(3, rows().size());
        assertEquals("while away 2", last().getContent());

        // A message from another member, 10002, must not join this conversation. Only the peer's
        // live message adds a row, taking the count from 3 to 4.
        fromPeer("10002", "someone else");
        fromPeer(peer.id, "live");
        await(() -> "live".equals(last().getContent()));
        assertEquals(4, rows().size());
        assertFalse(last().isSelf());
    }

    @Test
    public void testModeShowsTheTimeAboveAReceivedMessageAfterReopening() {
        // With the test environment set, one received message gives two rows: the message itself
        // and a row of type 5 above it.
        AppPreferences.getInstance().preferences.edit().putString("KEY_ENVIRONMENT", "ENVIRONMENT_TEST").apply();
        open(peer.id);
        fromPeer(peer.id, "in");
        await(() -> rows().size() == 2);
        // Destroying the first chat and opening a new one checks that the type-5 row is also
        // rebuilt from history, not only on live receipt.
        controller.pause().stop().destroy();
        open(peer.id);
        await(() -> rows().size() == 2);
        assertEquals(5, rows().get(0).getItemType());
        assertEquals("in", last().getContent());
    }

    @Test
    public void sendsTextFromThePanel() {
        ChatActivity activity = open(peer.id);
        View send = activity.findViewById(R.id.send_button);
        // With the input empty, the send button only shows the empty-input toast and nothing is
        // sent.
        tap(send);
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces are trimmed before sending, so "  你好  " goes out as "你好" and the
        // input field is cleared afterwards.
        EmotionFragment.inputEdit.setText("  你好  ");
        tap(send);
        await(() -> rows().size() == 1);
        assertEquals("你好", last().getContent());
        assertTrue(last().isSelf());
        assertEquals("", EmotionFragment.inputEdit.getText().toString());
        // Own messages sit on the right, the avatar last.
        assertTrue(row(0, R.id.tv_content).getRight() <= row(0, R.id.civ_self_header).getLeft());
        // 540 is half of the 1080-pixel layout width, so the avatar of my own message starts in
        // the right half of the row.
        assertTrue(row(0, R.id.civ_self_header).getLeft() > 540);
        assertEquals(Collections.singletonList("你好"), atPeer());
    }

    @Test
    public void sendsPictureAndOpensViewer() throws Exception {
        ChatActivity activity = open(peer.id);
        LocalMedia missing = new LocalMedia();
        missing.setPath("/no/such/file.jpg");
        // 188 is the request code the album is opened with. A path with no file behind it makes
        // the upload fail with a toast starting with the failure text.
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(missing))));
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("上传失败"));
        common.ui.mvp.utils.PresenterProvider uploader = activity.mProvider;
        // With the provider removed, the failure happens at once: the toast has exactly the
        // failure text and no progress dialog is left showing. The provider is put back before the
        // real upload.
        activity.mProvider = null;
        ShadowToast.reset();
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(missing))));
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        activity.mProvider = uploader;

        File picture = File.createTempFile("chat", ".jpg");
        // Three bytes are enough for the upload to succeed; the content does not matter here.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Tapping the album button starts PictureSelectorActivity for result with code 188.
        // receiveResult feeds the chosen file back through onActivityResult.
        tap(activity.findViewById(R.id.sequence));
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(188, album.requestCode);
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        await(() -> rows().size() == 1);
        // A sent picture is a row of type 3 whose URL is the uploaded file's /oss/ address.
        assertEquals(3, last().getItemType());
        assertTrue(last().getPicUrl().contains("/oss/"));
        // Tapping the picture row opens the photo viewer with a one-item URL list and position 0.
        tap(row(0, 0));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(last().getPicUrl(), viewer.getStringArrayListExtra("photoListViewer").get(0));
        assertEquals(0, viewer.getIntExtra("photoCurrentPosition", -1));
        assertEquals(Collections.singletonList("【图片】"), atPeer());
    }

    @Test
    public void recordsAndSendsVoiceFromThePanel() throws Exception {
        // Granting RECORD_AUDIO up front lets the recorder start without a permission prompt.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        ChatActivity activity = open(peer.id);
        // This button swaps the voice panel into chatFragment.scrollView, and idling runs the
        // fragment change before the cast below.
        tap(activity.findViewById(R.id.label));
        ShadowLooper.idleMainLooper();
        VoiceFragment voice = (VoiceFragment) activity.chatFragment.scrollView;
        // The first tap on the mic starts recording and the second stops it, which uploads the
        // file and sends it as a voice row of type 4.
        tap(voice.getView().findViewById(R.id.record_mic_button));
        assertEquals("录制中...", voice.statusText.getText().toString());
        // The recorder stand-in of Robolectric writes nothing.
        Files.write(new File(voice.audioPath).toPath(), new byte[]{1, 2, 3});
        tap(voice.getView().findViewById(R.id.record_mic_button));
        await(() -> rows().size() == 1);
        assertEquals(4, last().getItemType());
        assertTrue(last().getAudioUrl().contains("/oss/"));
        assertEquals(Collections.singletonList("【语音】"), atPeer());
    }

    private GiftFragment openGifts(ChatActivity activity, int gold) {
        synchronized (server.store) {
            // The server reports this balance to the gift panel, so it is set under the store's
            // lock before the panel asks for it.
            me.goldCoin = gold;
        }
        tap(activity.findViewById(R.id.anchors));
        ShadowLooper.idleMainLooper();
        GiftFragment gifts = (GiftFragment) activity.chatFragment.scrollView;
        // The panel is ready once the four gifts are listed and the balance shown matches the one
        // just set.
        await(() -> gifts.adapter.getData().size() == 4 && String.valueOf(gold).equals(gifts.moneyText.getText().toString()));
        return gifts;
    }

    @Test
    public void sendsGiftFromThePanel() {
        ChatActivity activity = open(peer.id);
        GiftFragment gifts = openGifts(activity, 100);
        androidx.recyclerview.widget.RecyclerView grid = gifts.getView().findViewById(R.id.recyclerView);
        // The grid is laid out so that the holder at position 1 exists and the second gift can be
        // selected.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 600);
        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        tap(gifts.getView().findViewById(R.id.btnSend));
        await(() -> rows().size() == 1);
        assertEquals("【礼物】", last().getContent());
        // A balance of 100 falling to 80 means this gift costs 20, taken from the server-side
        // balance and shown in the panel.
        assertEquals("80", gifts.moneyText.getText().toString());
        assertEquals(80, me.goldCoin);
        assertTrue(atPeer().contains("【礼物】"));
    }

    @Test
    public void refusedGiftShowsWhyAndSendsNothing() {
        ChatActivity activity = open(peer.id);
        // With only 5 coins the send is refused: the insufficient-balance toast appears, no row is
        // added and the balance stays at 5.
        GiftFragment gifts = openGifts(activity, 5);
        tap(gifts.getView().findViewById(R.id.btnSend));
        await(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertTrue(rows().isEmpty());
        assertEquals(5, me.goldCoin);
        // The panel's cancel button leads to the wallet screen.
        tap(gifts.getView().findViewById(R.id.btnCancel));
        assertEquals(WalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(atPeer().isEmpty());
    }

    @Test
    public void aGiftFromThePanelOfTheTopOfTwoChatsIsSentOnce() {
        // Two chats with the same peer are open and both may be registered on EventBus. The gift
        // is sent from the top one's panel and must still produce one row and exactly one gift
        // message at the peer.
        open(peer.id);
        GiftFragment gifts = openGifts(open(peer.id), 100);
        tap(gifts.getView().findViewById(R.id.btnSend));
        await(() -> rows().size() > 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows().size());
        assertEquals(1, Collections.frequency(atPeer(), "【礼物】"));
    }

    @Test
    public void voiceGiftAndCallNoticesArePosted() {
        ChatActivity activity = open(peer.id);
        VoiceSendSuccessEvent voice = new VoiceSendSuccessEvent();
        voice.setAudioUrl("http://127.0.0.1/voice.aac");
        // Registering media info with a 1000 ms duration for this URL lets Robolectric's media
        // player prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/voice.aac"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        EventBus.getDefault().post(voice);
        await(() -> rows().size() == 1);
        assertEquals(4, last().getItemType());
        // The first tap on the voice row starts playback, and the second stops it and drops the
        // player, leaving mediaPlayer null.
        tap(row(0, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.voicePlayer.mediaPlayer.isPlaying());
        tap(row(0, 0));
        assertNull(activity.voicePlayer.mediaPlayer);

        // A gift-success event adds a gift row, and a call-over event adds a row holding its
        // msgContent.
        EventBus.getDefault().post(new GiftSendSuccessEvent());
        await(() -> rows().size() == 2);
        assertEquals("【礼物】", last().getContent());
        EventBus.getDefault().post(new Gson().fromJson("{msgContent:'通话已结束'}", VideoCallOverEvent.class));
        await(() -> rows().size() == 3);
        assertEquals("通话已结束", last().getContent());

        GiftSendEvent effect = new Gson().fromJson("{effects:'rose.svga'}", GiftSendEvent.class);
        EventBus.getDefault().post(effect);
        EventBus.getDefault().post(effect);
        // Both effects are queued before any has been removed, and the queue then drains as each
        // effect is played.
        assertEquals(2, activity.effectQueue.size());
        await(() -> activity.effectQueue.isEmpty());
    }

    @Test
    public void avatarsOpenProfilesButNotTheServiceAccount() {
        fromPeer(peer.id, "hi");
        ChatActivity activity = open(peer.id);
        await(() -> rows().size() == 1);
        tap(row(0, R.id.civ_other_header));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(peer.id, profile.getStringExtra("TARGET_ID"));

        // 10001 is the account whose avatar tap must not open a profile, so no activity is started
        // for it.
        fromPeer("10001", "客服");
        ChatActivity service = open("10001");
        await(() -> rows().size() == 1);
        tap(row(0, R.id.civ_other_header));
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void panelQuickPhrasesListTouchAndBack() {
        ChatActivity activity = open(peer.id);
        View panel = EmotionFragment.layoutPanel;
        // This button only shows the not-yet-available toast.
        tap(activity.findViewById(R.id.recyclerView));
        assertEquals("该功能待开放...", ShadowToast.getTextOfLatestToast());
        // The more button shows the panel with three quick phrases, and tapping the second one
        // puts its text into the input.
        tap(activity.findViewById(R.id.moreButton));
        assertTrue(panel.isShown());
        androidx.recyclerview.widget.RecyclerView phrases = activity.findViewById(R.id.rv_phrases);
        await(() -> phrases.getAdapter().getItemCount() == 3);
        phrases.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        phrases.layout(0, 0, 1080, 600);
        phrases.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("在干嘛呢？", EmotionFragment.inputEdit.getText().toString());

        // A touch on the message list hides the panel.
        ChatActivity.messageRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(panel.isShown());
        tap(activity.findViewById(R.id.moreButton));
        // With the panel open, the first back press only hides it; the second finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(panel.isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoCallNeedsMicAndCamera() {
        ChatActivity activity = open(peer.id);
        // Without both permissions, the call button first shows a confirm dialog, and its positive
        // button leads to the permission request.
        tap(activity.findViewById(R.id.adapter));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // -1 and 0 are PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED. Denying both shows
        // the dialog explaining that the call cannot proceed, and granting both starts
        // ChatVideoActivity.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        ShadowLooper.idleMainLooper();
        TextView message = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
        assertEquals("无法正常进行视频通话", message.getText().toString());

        tap(activity.findViewById(R.id.adapter));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        ShadowLooper.idleMainLooper();
        assertEquals(ChatVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With both permissions already held, the tap starts the call directly, marked as
        // self-dialled and carrying the peer's id and nickname.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        tap(activity.findViewById(R.id.adapter));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatVideoActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("isSelfDial", false));
        assertEquals(peer.id, call.getStringExtra("videoCallOtherId"));
        assertEquals("小桃", call.getStringExtra("videoCallOtherNickname"));

        // The title's right button opens the settings screen with my own id as userId.
        tap(activity.findViewById(R.id.title_right));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatCommentActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(me.id, settings.getStringExtra("userId"));
    }

    @Test
    public void helpModeHidesPanelRowAndSettings() {
        // Help mode for account 10001 hides the panel row and the settings button, and it changes
        // the input hint.
        Intent intent = new Intent(app, ChatActivity.class).putExtra("c2c_user_id", "10001").putExtra("isFromHelp", true);
        // Added to opened so that tearDown unregisters this chat from EventBus.
        opened.add(Robolectric.buildActivity(ChatActivity.class, intent).setup());
        ChatActivity activity = opened.get(0).get();
        assertEquals(View.GONE, activity.findViewById(R.id.panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.title_right).getVisibility());
        assertEquals("请输入您的问题", EmotionFragment.inputEdit.getHint().toString());
    }

    @Test
    public void imErrorsAreShown() {
        // Logged out, the history fetch fails with code 6014, sending fails with the same code,
        // and resuming retries the fetch.
        V2TIMManager.getInstance().logout(null);
        Intent intent = new Intent(app, ChatActivity.class).putExtra("c2c_user_id", peer.id).putExtra("c2c_show_name", "小桃");
        opened.add(Robolectric.buildActivity(ChatActivity.class, intent).setup());
        ChatActivity activity = opened.get(0).get();
        await(() -> "获取失败code:6014,msg=not logged in".equals(ShadowToast.getTextOfLatestToast()));
        activity.sendCustomMessage("你好", "word", new com.spring.happy.event.BaseChatEvent<>());
        await(() -> "发送失败ErrCode:6014,msg:not logged in".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts makes the last wait see a toast from the retry on resume, not the
        // one already shown.
        ShadowToast.reset();
        opened.get(0).pause().stop().start().resume();
        await(() -> "获取失败code:6014,msg=not logged in".equals(ShadowToast.getTextOfLatestToast()));
    }
}
