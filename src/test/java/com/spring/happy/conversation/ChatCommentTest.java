/*
 * Tests the chat settings screen for one peer. It covers follow and blacklist state read from and
 * written to the server store, the pin flag kept in preferences, the report menu leading to the
 * report screen, and clearing the IM history with that peer. Every test starts from setUp, which
 * clears the click guard's timer, logs in, adds the peer, stores the peer's id in preferences and
 * logs the IM manager in as me. Each test then opens the screen through open(), which waits until
 * the screen's data list is set.
 */
package com.spring.happy.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.impl.BottomListPopupView;
import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.common.ReportActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;

import app.api.server.Store;
import common.data.core.prefs.AppPreferences;

public class ChatCommentTest extends AppTest {
    private Store.Member me;
    private Store.Member peer;

    @Before
    public void setUp() throws Exception {
        // lastClickTime is a static field, so a value left by an earlier test in the same JVM
        // could make the guard swallow this test's first tap; reflection resets it to zero.
        java.lang.reflect.Field lastClick = app.base.view.click.guard.utils.ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        me = loggedIn("1", "0");
        synchronized (server.store) {
            peer = server.store.addMember("小桃", "2");
        }
        // The intent built in open() carries no peer id, only the peer's nickname and my own id.
        // The report test still expects peer.id as otherID, so the peer id has to be taken from
        // this preference.
        AppPreferences.getInstance().setValue("USERID_OTHER", peer.id);
        V2TIMManager.getInstance().initSDK(app, 0, null, null);
        V2TIMManager.getInstance().login(me.id, me.userSig, null);
    }

    private ChatCommentActivity open() {
        Intent intent = new Intent(app, ChatCommentActivity.class).putExtra("otherAvatar", "")
                .putExtra("otherNickname", peer.nickname).putExtra("userId", me.id);
        ChatCommentActivity activity = Robolectric.buildActivity(ChatCommentActivity.class, intent).setup().get();
        // Tests act only after datas is set, so none of them touches a half-built screen; the
        // first test expects five entries in it.
        await(() -> activity.datas != null);
        return activity;
    }

    private static void tap(View view) {
        // Moving the clock on by one second before each click keeps the click guard from treating
        // consecutive taps as too frequent.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void opensWithPeerAndServerState() {
        synchronized (server.store) {
            // Seeding both sets before opening means the follow label and the blacklist switch
            // must come from the server state read at open.
            server.store.follows.put(me.id, new HashSet<>(Collections.singleton(peer.id)));
            server.store.blacklists.put(me.id, new HashSet<>(Collections.singleton(peer.id)));
        }
        ChatCommentActivity activity = open();
        assertEquals("小桃", activity.anchors.getText().toString());
        assertEquals("聊天设置", activity.titleView.getText().toString());
        // Both values arrive through asynchronous server requests, so the test waits for them
        // instead of asserting once.
        await(() -> "取消关注".equals(activity.container.getText().toString()) && activity.scrollView.isChecked());
        assertEquals(5, activity.datas.size());
    }

    @Test
    public void followAndBlacklistToggleOnServer() {
        ChatCommentActivity activity = open();
        await(() -> "关注".equals(activity.container.getText().toString()));
        tap(activity.container);
        await(() -> "取消关注".equals(activity.container.getText().toString()));
        assertTrue(server.store.follows.get(me.id).contains(peer.id));
        tap(activity.container);
        await(() -> "关注".equals(activity.container.getText().toString()));
        assertFalse(server.store.follows.get(me.id).contains(peer.id));

        // Right after the tap the switch is still unchecked, and it becomes checked only once the
        // server has added the peer to my blacklist.
        tap(activity.scrollView);
        assertFalse(activity.scrollView.isChecked());
        await(() -> activity.scrollView.isChecked());
        assertTrue(server.store.blacklists.get(me.id).contains(peer.id));
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pinIsKeptAndReadAtOpen() {
        ChatCommentActivity activity = open();
        assertFalse(activity.visibleHeight.isChecked());
        tap(activity.visibleHeight);
        await(() -> activity.visibleHeight.isChecked());
        // The pin is stored under c2c_pinned as a bracketed list of peer ids, so one pinned peer
        // gives "[" + id + "]".
        assertEquals("[" + peer.id + "]", AppPreferences.getInstance().preferences.getString("c2c_pinned", ""));
        // A second screen opened afterwards shows the pin as set, which proves it is read from
        // preferences at open.
        assertTrue(open().visibleHeight.isChecked());
        tap(activity.visibleHeight);
        // This click comes with no clock advance after the previous tap, so the guard rejects it
        // and shows the frequent-operation toast.
        activity.visibleHeight.performClick();
        assertEquals("请勿频繁操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportMenuOpensReportScreen() {
        ChatCommentActivity activity = open();
        tap(activity.checkedIds);
        // The bottom list popup is attached as the last child of the window's decor view, which is
        // where it is fetched from.
        BottomListPopupView menu = (BottomListPopupView) ((android.view.ViewGroup) activity.getWindow().getDecorView())
                .getChildAt(((android.view.ViewGroup) activity.getWindow().getDecorView()).getChildCount() - 1);
        // Selecting index 1 calls the menu's listener directly. The report screen then receives
        // that item's text as reportName and the peer's id as otherID.
        menu.selectListener.onSelect(1, menu.data[1]);
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("广告骚扰", next.getStringExtra("reportName"));
        assertEquals(peer.id, next.getStringExtra("otherID"));
    }

    @Test
    public void clearHistoryEmptiesTheConversation() {
        ChatCommentActivity activity = open();
        // One delivered message makes sure there is history to clear, so the empty result below
        // comes from the clear itself.
        V2TIMManager.deliverCustomMessage(peer.id, me.id, "{}".getBytes());
        tap(activity.currentAnchor);
        await(() -> "聊天记录已清空".equals(ShadowToast.getTextOfLatestToast()));
        // The count starts at -1 so that waiting for 0 tells an empty history apart from a
        // callback that has not run yet.
        int[] count = {-1};
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer.id, 20, null,
                new com.tencent.imsdk.v2.V2TIMValueCallback<java.util.List<com.tencent.imsdk.v2.V2TIMMessage>>() {
                    public void onSuccess(java.util.List<com.tencent.imsdk.v2.V2TIMMessage> list) {
                        count[0] = list.size();
                    }

                    public void onError(int code, String desc) {
                    }
                });
        await(() -> count[0] == 0);
    }
}
