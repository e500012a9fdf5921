/*
 * Exercises the application object: its start-up settings, its tracking of the resumed screen, and
 * how IM custom messages for the logged-in member become EventBus events, started screens,
 * dialogs, sounds and vibration. setUp logs a member in, initialises the IM SDK and logs in with
 * that member's signature, then registers the test as a subscriber that records every post.
 * receive injects one message from sender 10001. tearDown drops the subscription and resets the
 * static chat-visibility flag so neither carries into later tests.
 */
package com.spring.happy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.common.TaskActivity;
import com.spring.happy.common.WalletActivity;
import com.spring.happy.conversation.ChatVideoActivity;
import com.spring.happy.dialog.TaskFinishDialog;
import com.spring.happy.event.GiftSendEvent;
import com.spring.happy.event.JoinRoomEvent;
import com.spring.happy.event.NeedChargeEvent;
import com.spring.happy.event.RoomClosedEvent;
import com.spring.happy.event.VideoCallOverEvent;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.api.server.Store;
import common.app.core.chat.ChatPageState;
import common.app.core.helper.SoundPlayer;
import common.data.core.prefs.AppPreferences;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** Start-up of the Application and its IM message router (the server's messages arrive through the IM stand-in). */
public class BaseApplicationTest extends AppTest {
    /**
     * Every event posted while subscribed, in delivery order; the assertion indices follow the
     * order in which messages were received.
     */
    private final List<Object> events = new ArrayList<>();
    private Store.Member me;

    @Before
    public void setUp() {
        // Any data source gets 1000 ms of media info, so every sound the app plays can prepare
        // under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        me = loggedIn("2", "0");
        // Messages reach the app only after the SDK is initialised and logged in as me, so these
        // two calls must come before any receive.
        V2TIMManager.getInstance().initSDK(app, 0, null, null);
        V2TIMManager.getInstance().login(me.id, me.userSig, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // chatVisible is static and one test sets it to true, so it is put back here.
        ChatPageState.chatVisible = false;
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    private void receive(String json) {
        V2TIMManager.deliverCustomMessage("10001", me.id, json.getBytes(StandardCharsets.UTF_8));
        // The condition already holds, so await returns at its first check. The assertions after
        // each receive rely on the message being handled by then.
        await(() -> true);
    }

    @Test
    public void startsUpAndTracksTheScreenOnTop() {
        assertTrue(app instanceof BaseApplication);
        assertNotNull(HttpResponseCache.getInstalled());
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class).setup();
        // currentActivity follows the screen that was set up and is cleared again when that screen
        // is destroyed.
        assertEquals(screen.get(), ((BaseApplication) app).currentActivity);
        SmartRefreshLayout refresh = new SmartRefreshLayout(screen.get());
        screen.get().setContentView(refresh);
        // A refresh layout built with no configuration gets the classic header and footer, so
        // those defaults are set globally at start-up.
        assertTrue(refresh.getRefreshHeader() instanceof ClassicsHeader && refresh.getRefreshFooter() instanceof ClassicsFooter);
        assertTrue(VideoViewManager.getConfig().mPlayerFactory instanceof ExoMediaPlayerFactory);
        screen.destroy();
        assertNull(((BaseApplication) app).currentActivity);
        // The system font scale is raised to 1.5 while the app's resources stay at 1.0, so the app
        // pins its font scale.
        RuntimeEnvironment.setFontScale(1.5f);
        assertEquals(1.0f, app.getResources().getConfiguration().fontScale, 0f);
    }

    @Test
    public void agreedUsersStartTheSdksWithoutWaiting() {
        // With the agreement accepted, a second onCreate must return within 5000 ms, so SDK
        // start-up cannot hold up the main thread that long.
        AppPreferences.getInstance().preferences.edit().putBoolean("key_agreement", true).commit();
        long start = System.currentTimeMillis();
        app.onCreate();
        assertTrue(System.currentTimeMillis() - start < 5000);
    }

    @Test
    public void messagesWithABodyGoOutByType() {
        // Worked count: seven payloads go in. Types 1, 5, 8, 9 and 2 each post one event, while
        // type 12 and the non-JSON text post none. That gives five events, with type 2's at index
        // 4.
        receive("{\"type\":\"1\",\"body\":{\"sender\":\"10001\",\"effects\":\"rose.svga\"}}");
        receive("{\"type\":\"5\",\"body\":{\"roomId\":1001}}");
        receive("{\"type\":\"8\",\"body\":{\"message\":\"对方已挂断\"}}");
        receive("{\"type\":\"9\",\"body\":{\"message\":\"当前余额不足1分钟\",\"minute\":\"0\"}}");
        receive("{\"type\":\"12\",\"body\":{}}");
        receive("{\"type\":\"2\",\"body\":{\"msgContent\":\"通话时长 00:30\"}}");
        // By the time type 2 has been handled, the sound player is playing.
        assertTrue(SoundPlayer.getInstance(app).mediaPlayer.isPlaying());
        receive("not json");
        assertEquals(5, events.size());
        assertEquals("通话时长 00:30", ((VideoCallOverEvent) events.get(4)).getMsgContent());
        assertEquals("rose.svga", ((GiftSendEvent) events.get(0)).getEffects());
        assertEquals(1001, ((JoinRoomEvent) events.get(1)).getRoomId());
        assertEquals("对方已挂断", ((RoomClosedEvent) events.get(2)).getMessage());
        assertEquals("0", ((NeedChargeEvent) events.get(3)).getMinute());
    }

    @Test
    public void aCallInvitationOpensTheCallScreen() {
        // A type 4 invitation starts the call screen from the application context and posts no
        // event.
        receive("{\"type\":\"4\",\"body\":{\"sender\":\"10002\",\"photo\":\"\",\"nickname\":\"小雨\"}}");
        android.content.Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("小雨", intent.getStringExtra("videoCallOtherNickname"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void aFinishedTaskShowsItsAwardOverTheScreen() {
        WalletActivity screen = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The award dialog is attached as the last child of the current screen's decor view. Its
        // action opens the task screen and detaches the dialog.
        receive("{\"type\":\"24\",\"body\":{\"award\":\"20\"}}");
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        TaskFinishDialog dialog = (TaskFinishDialog) decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(((TextView) dialog.findViewById(R.id.task_finish_dialog_text)).getText().toString().contains("20"));
        dialog.findViewById(R.id.task_finish_dialog_action_text).performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(dialog.getParent());
    }

    @Test
    public void chatMessagesRingAndVibrateBySettingsWhenTheChatIsHidden() {
        AppPreferences.getInstance().preferences.edit().putBoolean("chat_vibrate", true).commit();
        // A payload with data and no type is treated as a chat message. With vibration enabled, it
        // plays a sound, vibrates with a four-entry pattern and posts the message itself.
        receive("{\"data\":{\"msgType\":\"word\",\"content\":\"你好\"}}");
        assertTrue(SoundPlayer.getInstance(app).mediaPlayer.isPlaying());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(4, shadowOf(vibrator).getPattern().length);
        assertTrue(events.get(0) instanceof V2TIMMessage);

        // The player is stopped first so isPlaying reflects only the second message. With the chat
        // page visible, that message is still posted, making two events, but plays no sound.
        SoundPlayer.getInstance(app).mediaPlayer.stop();
        ChatPageState.chatVisible = true;
        receive("{\"data\":{\"msgType\":\"word\",\"content\":\"在吗\"}}");
        assertTrue(!SoundPlayer.getInstance(app).mediaPlayer.isPlaying() && events.size() == 2);
    }
}
