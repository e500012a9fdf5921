package com.spring.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.spring.happy.common.PrivateChatSettingActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.api.server.Store;

public class MainTest extends AppTest {
    private MainActivity main;

    private ActivityController<MainActivity> start(String gender, String newUser, Store.Member[] member) {
        member[0] = loggedIn(gender, newUser);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return controller;
    }

    @Test
    public void tabsSwitchAndHeartbeatReachesTheServer() {
        Store.Member[] me = new Store.Member[1];
        start("1", "", me);
        assertEquals(4, main.tabLayout.getTabCount());
        main.tabLayout.getTabAt(2).select();
        TextView title = main.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.icon_title);
        assertEquals(main.getColor(2131099720), title.getCurrentTextColor());
        main.onNewIntent(new Intent().putExtra("switch2Index", 3));
        assertEquals(3, main.viewPager.getCurrentItem());
        await(() -> me[0].lastOnline > 0);
    }

    @Test
    public void unreadMessagesShowOnTheMessageTab() {
        Store.Member[] me = new Store.Member[1];
        ActivityController<MainActivity> controller = start("1", "", me);
        V2TIMManager.deliverCustomMessage("10002", me[0].id, "{}".getBytes());
        controller.pause().resume();
        TextView badge = main.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tv_unread_count);
        await(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void oldUserSignsInFromThePopup() {
        Store.Member[] me = new Store.Member[1];
        start("1", "0", me);
        await(() -> main.signInDialog.getParent() != null);
        main.signInDialog.findViewById(R.id.sign_in_bt).performClick();
        await(() -> "x20".contentEquals(main.signInDialog.statusText.getText()));
        assertEquals(Store.SIGN_IN_AWARD, me[0].goldCoin);
        assertEquals("我知道了", main.signInDialog.doneText.getText().toString());
        main.signInDialog.findViewById(R.id.sign_in_bt).performClick();
        assertNull(main.signInDialog.getParent());
    }

    @Test
    public void signInRefusedByTheServerShowsWhyAndCloses() {
        Store.Member[] me = new Store.Member[1];
        start("1", "0", me);
        await(() -> main.signInDialog.getParent() != null);
        synchronized (server.store) {
            me[0].signIns.add(java.time.LocalDate.now());
        }
        main.signInDialog.findViewById(R.id.sign_in_bt).performClick();
        await(() -> ShadowToast.showedToast("今日已签到"));
        assertNull(main.signInDialog.getParent());
    }

    @Test
    public void helloPopupClosesByItselfAfter15Seconds() {
        Store.Member[] me = new Store.Member[1];
        start("1", "1", me);
        await(() -> main.helloDialog.getParent() != null);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertNull(main.helloDialog.getParent());
        assertTrue(me[0].greeted.isEmpty());
    }

    @Test
    public void newUserGetsTheGiftThenGreetsTheAnchors() {
        Store.Member[] me = new Store.Member[1];
        start("1", "1", me);
        await(() -> main.helloDialog.getParent() != null);
        assertNotNull(main.newGiftDialog.getParent());
        assertEquals("金币 x" + Store.NEWCOMER_GOLD, ((TextView) main.newGiftDialog.findViewById(R.id.tv_gift_content)).getText().toString().split("\n")[1]);
        main.helloDialog.findViewById(R.id.btnOK).performClick();
        await(() -> ShadowToast.showedToast("打招呼成功"));
        assertEquals(0, server.store.anchorsToGreet(me[0]).size());
        assertNull(main.helloDialog.getParent());

        common.data.core.prefs.AppPreferences.getInstance().preferences.edit().putBoolean("NEWER_GIFT", false).apply();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> common.data.core.prefs.AppPreferences.getInstance().getBoolean("NEWER_GIFT", false));
        assertNull(again.newGiftDialog.getParent());
    }

    @Test
    public void backTwiceLeavesAndMineMenuOpensItsScreens() {
        Store.Member[] me = new Store.Member[1];
        start("1", "", me);
        main.tabLayout.getTabAt(3).select();
        main.findViewById(R.id.mine_private_chat).performClick();
        assertEquals(PrivateChatSettingActivity.class,
                shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
        main.findViewById(R.id.mine_more).performClick();
        assertEquals("该功能待开放...", ShadowToast.getTextOfLatestToast());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(2131820743), ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
