/*
 * Drives the video call screen end to end in Robolectric, with this side as caller or callee and
 * the other party played by form posts to the local server, an IM login and a second TRTC cloud.
 * Each test first calls sides to create both members and log this side into IM. It then opens the
 * screen with call or called, moves the call through its states, and checks the screen, the
 * server's call records and both gold balances. The activity and its controller live in fields so
 * tearDown can destroy a screen a test left open.
 */
package com.spring.happy.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.common.WalletActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.api.server.Store;
import app.base.view.click.guard.utils.ClickUtils;
import app.chat.gift.GiftFragment;
import app.chat.gift.GsonTypeTokenE;
import app.main.ui.api.ApiClient;
import core.module.call.media.RingPlayer;
import core.module.call.state.CallState;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The video call, both sides, with the other party played through the server, IM and TRTC stand-ins. */
public class ChatVideoActivityTest extends AppTest {
    private Store.Member me;
    private Store.Member other;
    private ActivityController<ChatVideoActivity> controller;
    private ChatVideoActivity activity;

    @Before
    public void setUp() {
        // Gives every media source a 1000 ms duration and zero preparation delay, so the ring and
        // connect sounds can be prepared and played in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        // Some tests destroy the controller themselves; destroying it a second time is skipped by
        // checking isDestroyed.
        if (activity != null && !activity.isDestroyed()) {
            controller.destroy();
        }
    }

    /** Logged in on this side (IM too) with a balance; the other party is a member of the other gender. */
    private void sides(String gender, int gold) {
        // The other party takes the opposite gender: "1" gives "2", and any other value gives "1".
        // So sides("2", 0) pairs this side with a "1" member holding 1000 gold.
        me = loggedIn(gender, "0");
        // The balance, the new member and the session are changed while holding the store's lock,
        // the same object the server answers requests from.
        synchronized (server.store) {
            me.goldCoin = gold;
            other = server.store.addMember("对方", "1".equals(gender) ? "2" : "1");
            other.goldCoin = 1000;
            server.store.newSession(other);
        }
        // This side must be logged into IM for invitations and gift messages to reach it.
        V2TIMManager.getInstance().initSDK(app, 0, null, null);
        V2TIMManager.getInstance().login(me.id, me.userSig, null);
    }

    /**
     * Posts a form to the app's API as the given member, using that member's token header. The
     * form arguments alternate key and value, so an odd count throws on the missing value. The
     * response is closed unread, and its status is never checked.
     */
    static void post(Store.Member as, String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(ApiClient.baseUrl() + path).header("token", as.token)
                .post(body.build()).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(ChatVideoActivity.class, intent).setup();
        activity = controller.get();
        // Waits until the balance has loaded and the gift list has as many entries as the server
        // catalogue. With an empty catalogue, this second condition holds once the list is empty.
        await(() -> activity.money != null && activity.giftList.size() == server.store.gifts.size());
    }

    /** This side calls the other party: the call screen sends the invitation. */
    private void call() throws Exception {
        open(new Intent(app, ChatVideoActivity.class).putExtra("isSelfDial", true)
                .putExtra("videoCallOtherId", other.id).putExtra("videoCallOtherNickname", other.nickname));
    }

    /** The other party calls; the IM invitation opens the call screen. */
    private void called() throws Exception {
        // The apply-chat request from the other party must make the app start a call screen whose
        // videoCallOtherId is that party; the test then opens the same intent.
        post(other, "live/apply-chat", "anchorId", me.id);
        ShadowLooperIdle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(other.id, intent.getStringExtra("videoCallOtherId"));
        open(intent);
    }

    private static void ShadowLooperIdle() {
        // Passes an already true condition to await, so the only effect is whatever await does
        // around its check.
        await(() -> true);
    }

    private void click(View view) {
        // Resets ClickUtils' static lastClickTime to -10000 before every tap, so an earlier tap in
        // the same test cannot count against this one.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -10000L);
        view.performClick();
        ShadowLooperIdle();
    }

    /** The other party's side of the call in TRTC: it enters the room and turns its camera on. */
    private void otherEnters() {
        // A sub-cloud enters the activity's room under the other party's id with its camera on,
        // which is what the screen waits for in remoteConnected.
        TRTCCloud cloud = TRTCCloud.sharedInstance(app).createSubCloud();
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.roomId = activity.roomId;
        params.userId = other.id;
        cloud.enterRoom(params, 0);
        cloud.startLocalPreview(true, null);
        await(() -> activity.remoteConnected);
    }

    private Store.Call lastCall() {
        // Throws if the server has recorded no call yet.
        return server.store.calls.get(server.store.calls.size() - 1);
    }

    private AlertDialog dialog() {
        // Returns null when no dialog has been shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void callerWaitsRingingThenTalksAndHangsUp() throws Exception {
        sides("1", 500);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app,
                ChatActivity.class).putExtra("c2c_user_id", other.id).putExtra("c2c_show_name", other.nickname)).setup();
        // The call starts from the chat screen, so the started intent is the one ChatActivity
        // builds.
        chat.get().startVideoCall();
        open(shadowOf(app).getNextStartedActivity());
        assertEquals("等待接听中...", activity.statusText.getText().toString());
        assertEquals(View.VISIBLE, activity.selfPanel.getVisibility());
        assertEquals(View.GONE, activity.otherPanel.getVisibility());
        assertTrue(RingPlayer.getInstance(app).mediaPlayer.isPlaying());
        assertEquals("500", activity.money);

        // Acceptance is posted as the other party; the screen must get a room id and show the
        // calling layout before the remote side joins.
        post(other, "live/accept-chat", "MID", other.id, "memberId", me.id);
        await(() -> activity.roomId != 0 && activity.callingLayout.getVisibility() == View.VISIBLE);
        otherEnters();
        assertEquals("已接通", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.callStatusLayout.getVisibility());
        // Passes once the timer reads between 00:01 and 00:09.
        await(() -> activity.callTimer.getText().toString().matches("00:0[1-9]"));

        // Each mic tap toggles the state; two taps bring it back on.
        click(activity.micButton);
        assertEquals("麦克风已关", ShadowToast.getTextOfLatestToast());
        click(activity.micButton);
        assertEquals("麦克风已开", ShadowToast.getTextOfLatestToast());
        click(activity.switchCameraButton);
        assertFalse(activity.trtcCloud.getDeviceManager().isFrontCamera());

        click(activity.hangupButton);
        await(() -> activity.isFinishing());
        assertEquals("ended", lastCall().state);
        // The balance falls from 500 to 440 over the call.
        assertEquals(440, me.goldCoin);
        controller.destroy();
        // CallState.inCall is expected to be cleared only after the screen is destroyed.
        assertFalse(CallState.inCall);
        // The chat screen gets a duration message of the form 通话时长 00:0x.
        await(() -> ChatActivity.messageAdapter.getData().stream().anyMatch(m -> m.getContent().matches("通话时长 00:0\\d")));
        chat.destroy();
    }

    @Test
    public void calleeAcceptsWithPermissionsUntilTheCallerHangsUp() throws Exception {
        // The callee starts at 0 gold; the caller pays, 1000 to 940 below.
        sides("2", 0);
        called();
        assertEquals(View.VISIBLE, activity.otherPanel.getVisibility());
        // Permissions are granted before accepting, so no permission dialog appears.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        click(activity.acceptButton);
        await(() -> activity.roomId != 0 && activity.roomId == lastCall().roomId);
        assertEquals(R.raw.call_connected, shadowOf(RingPlayer.getInstance(app).mediaPlayer).getSourceResId());
        otherEnters();
        assertEquals(View.VISIBLE, activity.selfPanel.getVisibility());

        click(activity.hangupButton);
        await(() -> activity.isFinishing());
        assertEquals("ended", lastCall().state);
        assertEquals(940, other.goldCoin);
    }

    @Test
    public void theBackKeyLeavesTheRoom() throws Exception {
        sides("2", 0);
        called();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        click(activity.acceptButton);
        await(() -> activity.roomId != 0);
        // The cloud is kept so the shared instance can be compared after destroy; a new object
        // means the old one was released.
        TRTCCloud cloud = activity.trtcCloud;
        activity.onBackPressed();
        controller.destroy();
        assertNotSame(cloud, TRTCCloud.sharedInstance(app));
    }

    @Test
    public void refusedPermissionKeepsTheCallUnanswered() throws Exception {
        sides("2", 0);
        called();
        // Without granted permissions, accept shows a dialog first; its positive button makes the
        // permission request that is then answered as denied.
        click(activity.acceptButton);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        ShadowLooperIdle();
        assertEquals("无法正常进行视频通话", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // Denial leaves the server call in the "calling" state.
        assertEquals("calling", lastCall().state);
    }

    @Test
    public void calleeRejectsAndCallerCancels() throws Exception {
        sides("2", 0);
        called();
        click(activity.rejectButton);
        await(() -> activity.isFinishing());
        assertEquals("rejected", lastCall().state);
        controller.destroy();

        // The second half makes a fresh pair of members and dials as the caller; hanging up before
        // an answer records "cancelled".
        sides("1", 500);
        call();
        click(activity.hangupButton);
        await(() -> activity.isFinishing());
        assertEquals("cancelled", lastCall().state);
    }

    @Test
    public void aRefusedDialClosesTheScreen() throws Exception {
        // A balance of 10 is refused at dial time, and the screen closes on its own.
        sides("1", 10);
        call();
        await(() -> activity.isFinishing());
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callerCancellingClosesTheCalleeScreen() throws Exception {
        sides("2", 0);
        called();
        post(other, "live/cancel-chat-member", "MID", other.id, "anchorId", me.id);
        await(() -> activity.isFinishing());
    }

    @Test
    public void giftsAreSentFromTheDialogUntilTheBalanceRunsOut() throws Exception {
        // Starts with 100 gold, and the catalogue must list 4 gifts.
        sides("1", 100);
        call();
        click(activity.giftButton);
        BottomGiftDialog first = activity.giftDialog;
        assertNotNull(first.getParent());
        assertEquals("100", first.tvMoney.getText().toString());
        assertEquals(4, first.adapter.getItemCount());
        // Picking item 2 checks it and unchecks item 0. After the back key dismisses the dialog,
        // reopening it keeps row 2 selected.
        first.adapter.getOnItemClickListener().onItemClick(first.adapter, null, 2);
        assertTrue(first.giftItems.get(2).isChecked() && !first.giftItems.get(0).isChecked());
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        click(activity.giftButton);
        BottomGiftDialog gifts = activity.giftDialog;
        assertTrue(first.getParent() == null && com.spring.happy.common.WalletTest.row(gifts.recyclerView, 2).isSelected());

        click(gifts.btnSend);
        // Sending the cake costs 66 gold, taking the balance from 100 to 34, shown in the dialog
        // and held on the server.
        await(() -> "34".contentEquals(gifts.tvMoney.getText()));
        assertEquals(34, me.goldCoin);
        assertEquals("蛋糕", server.store.giftLogs.get(server.store.giftLogs.size() - 1).get("name"));
        List<V2TIMMessage> sent = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(other.id, 5, null, new com.tencent.imsdk.v2.V2TIMValueCallback<List<V2TIMMessage>>() {
            public void onSuccess(List<V2TIMMessage> list) {
                sent.addAll(list);
            }

            public void onError(int code, String desc) {
            }
        });
        await(() -> !sent.isEmpty());
        // The gift also goes out as an IM custom message whose UTF-8 data names the gift.
        assertTrue(new String(sent.get(0).getCustomElem().getData(), StandardCharsets.UTF_8).contains("蛋糕"));

        // A second send with 34 gold fails with a top-up toast; its cancel button opens the
        // wallet.
        click(gifts.btnSend);
        await(() -> "发送失败余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        click(gifts.btnCancel);
        assertEquals(WalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendingWithNoGiftToPickIsRefused() throws Exception {
        sides("1", 100);
        // The catalogue is copied, emptied for this test and restored in finally, so later tests
        // get it back whatever happens here.
        List<Store.Gift> catalogue = new ArrayList<>(server.store.gifts);
        server.store.gifts.clear();
        try {
            call();
            click(activity.giftButton);
            click(activity.giftDialog.btnSend);
            assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
            assertEquals(100, me.goldCoin);
        } finally {
            server.store.gifts.addAll(catalogue);
        }
    }

    @Test
    public void receivedGiftEffectsPlayInTurn() throws Exception {
        sides("2", 0);
        called();
        post(other, "gift/give", "anchorId", me.id, "giftId", "1", "number", "1");
        post(other, "gift/give", "anchorId", me.id, "giftId", "2", "number", "1");
        // Runs main-looper tasks one at a time, at most 50, until both gift effects are queued.
        // This checks that the second effect waits in the queue rather than replacing the first.
        for (int i = 0; i < 50 && activity.effectQueue.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(2, activity.effectQueue.size());
        await(() -> activity.effectQueue.isEmpty());
        // The sender pays for gifts 1 and 2 together: 1000 to 970.
        assertEquals(970, other.goldCoin);
    }

    @Test
    public void lowBalanceAsksToTopUp() throws Exception {
        sides("1", 100);
        call();
        // With 100 gold, acceptance brings up a warning that the balance covers less than a
        // minute.
        post(other, "live/accept-chat", "MID", other.id, "memberId", me.id);
        await(() -> ShadowDialog.getLatestDialog() != null && dialog().isShowing());
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("当前余额不足1分钟"));
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent wallet = shadowOf(app).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());

        WalletActivity screen = Robolectric.buildActivity(WalletActivity.class, wallet).setup().get();
        // The wallet opened from the warning shows 40, that is 100 less 60 taken when the call
        // connected.
        await(() -> "40".contentEquals(screen.balanceText.getText()));

        await(() -> activity.roomId != 0);
        // The other party ends the call through the server by room id, which closes this screen.
        post(other, "live/stop-chat-anchor", "roomId", String.valueOf(activity.roomId));
        await(() -> activity.isFinishing());
    }

    @Test
    public void beautyDialogSwapAndHiddenControls() throws Exception {
        sides("1", 500);
        call();
        click(activity.beautyButton);
        assertNotNull(activity.beautyDialog.getParent());
        // Opening the beauty dialog saves a BEAUTY_CONFIG preference that holds a beautyTabList.
        assertTrue(getPref("BEAUTY_CONFIG").contains("beautyTabList"));

        // Tapping the remote video while it is not swapped leaves it unswapped and full-screen.
        click(activity.remoteVideo);
        assertFalse(activity.videoSwapped);
        assertEquals(activity.fullScreenParams, activity.remoteVideo.getLayoutParams());
        long now = SystemClock.uptimeMillis();
        // A 50 ms down/up tap on the remote video does not expand the panel.
        activity.remoteVideo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.remoteVideo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(activity.panelExpanded);
    }

    @Test
    public void giftPanelRechargeOpensTheWallet() {
        WalletActivity host = Robolectric.buildActivity(WalletActivity.class).setup().get();
        GiftFragment panel = new GiftFragment();
        host.getSupportFragmentManager().beginTransaction().add(panel, "gifts").commitNow();
        // GsonTypeTokenE is built around the fragment and clicked with a null view; it must open
        // the wallet.
        new GsonTypeTokenE(panel).onClick(null);
        assertEquals(WalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private String getPref(String key) {
        // Returns "" when the key is absent.
        return common.data.core.prefs.AppPreferences.getInstance().preferences.getString(key, "");
    }
}
