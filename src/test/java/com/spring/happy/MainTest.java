/*
 * Drives MainActivity under Robolectric against the loopback API server from AppTest. Each test
 * seeds the server's store and logs a member in through the preferences. It builds the activity,
 * then pumps the main looper with await until a server answer shows in views, dialogs, toasts or
 * started intents. Covered are the four tabs, the unread badge fed by delivered custom messages,
 * the sign-in, greeting and newcomer-gift popups, paging of the anchor lists, the back-key exit
 * and the mine-tab entries. Store changes made from the test take the same
 * synchronized(server.store) lock that loggedIn uses.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.bean.RecommendAnchorsBean;
import com.spring.happy.common.*;
import com.spring.happy.conversation.CallRecordActivity;
import com.spring.happy.conversation.ChatActivity;
import com.spring.happy.userinfo.AuthCenterActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.api.server.Store;
import app.main.ui.home.fragment.HomeFragment;

public class MainTest extends AppTest {
    /**
     * Set by start, and in two tests directly, so every test reaches the activity it built.
     */
    private MainActivity main;

    /**
     * The member comes back through a one-element array so that test lambdas, which only capture
     * effectively final locals, can read fields the server updates later.
     */
    private ActivityController<MainActivity> start(String gender, String newUser, Store.Member[] member) {
        member[0] = loggedIn(gender, newUser);
        // setup runs create, start and resume, so the activity reads the session that loggedIn
        // wrote just before.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return controller;
    }

    @Test
    public void tabsSwitchAndHeartbeatReachesTheServer() {
        Store.Member[] me = new Store.Member[1];
        start("1", "", me);
        assertEquals(4, main.tabLayout.getTabCount());
        // Selecting tab 2 must recolour its custom title. The expected colour is read through a
        // raw resource id, so this pins that id.
        main.tabLayout.getTabAt(2).select();
        TextView title = main.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.icon_title);
        assertEquals(main.getColor(2131099720), title.getCurrentTextColor());
        // A switch2Index extra on a new intent moves the pager to that page without rebuilding the
        // activity.
        main.onNewIntent(new Intent().putExtra("switch2Index", 3));
        assertEquals(3, main.viewPager.getCurrentItem());
        // Waiting for lastOnline to rise above zero on the server's record of this member shows
        // that a heartbeat reached the server.
        await(() -> me[0].lastOnline > 0);
    }

    @Test
    public void unreadMessagesShowOnTheMessageTab() {
        Store.Member[] me = new Store.Member[1];
        ActivityController<MainActivity> controller = start("1", "", me);
        // A custom message is delivered to the member. The badge is checked after a pause and
        // resume cycle has run.
        V2TIMManager.deliverCustomMessage("10002", me[0].id, "{}".getBytes());
        controller.pause().resume();
        TextView badge = main.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tv_unread_count);
        await(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void oldUserSignsInFromThePopup() {
        Store.Member[] me = new Store.Member[1];
        // newUser "0" gives the sign-in popup, which counts as shown once it has a parent.
        start("1", "0", me);
        await(() -> main.signInDialog.getParent() != null);
        main.signInDialog.findViewById(R.id.sign_in_bt).performClick();
        // The status text reaching "x20" and the member holding SIGN_IN_AWARD coins show that the
        // award landed in both the app and the store. The same button then only closes the dialog.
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
        // Recording today as signed in before the tap makes the server refuse. The app then toasts
        // that reason and dismisses the dialog.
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
        // newUser "1" brings the greeting popup. Moving the looper clock 15 seconds fires its
        // timer, and no greeting may have reached the server.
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
        // For a new user the gift dialog is attached along with the greeting. The second line of
        // its text carries the NEWCOMER_GOLD amount.
        assertNotNull(main.newGiftDialog.getParent());
        assertEquals("金币 x" + Store.NEWCOMER_GOLD, ((TextView) main.newGiftDialog.findViewById(R.id.tv_gift_content)).getText().toString().split("\n")[1]);
        // OK greets every anchor the store offers, so anchorsToGreet is empty afterwards and the
        // popup closes.
        main.helloDialog.findViewById(R.id.btnOK).performClick();
        await(() -> ShadowToast.showedToast("打招呼成功"));
        assertEquals(0, server.store.anchorsToGreet(me[0]).size());
        assertNull(main.helloDialog.getParent());

        // With NEWER_GIFT reset to false, a second activity must set it back to true and still
        // show no gift dialog.
        common.data.core.prefs.AppPreferences.getInstance().preferences.edit().putBoolean("NEWER_GIFT", false).apply();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> common.data.core.prefs.AppPreferences.getInstance().getBoolean("NEWER_GIFT", false));
        assertNull(again.newGiftDialog.getParent());
    }

    @Test
    public void backTwiceLeavesAndMineMenuOpensItsScreens() {
        Store.Member[] me = new Store.Member[1];
        start("1", "", me);
        // On the mine tab the private-chat entry starts PrivateChatSettingActivity, while the more
        // entry only shows a toast.
        main.tabLayout.getTabAt(3).select();
        main.findViewById(R.id.mine_private_chat).performClick();
        assertEquals(PrivateChatSettingActivity.class,
                shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
        main.findViewById(R.id.mine_more).performClick();
        assertEquals("该功能待开放...", ShadowToast.getTextOfLatestToast());
        // The first back press shows a toast from a string resource and keeps the activity. A
        // second press with no clock time in between finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(2131820743), ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeAndDiscoverPageTheAnchorsAndARowOpensTheProfile() {
        Store.Member[] me = new Store.Member[1];
        Store.Member local;
        synchronized (server.store) {
            // Eleven anchors are seeded and the first page holds 10, so a load-more must add at
            // least one. The last anchor gets a city for the nearby tab.
            for (int i = 0; i < 10; i++) {
                server.store.addMember("主播" + i, "2");
            }
            local = server.store.addMember("同城", "2");
            local.city = "成都";
        }
        start("1", "", me);
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        await(() -> home.adapter.getData().size() == 10);
        // The first rendered row must show the first adapter item's nickname, and its age followed
        // by two spaces.
        View row = ((RecyclerView) home.getView().findViewById(R.id.rvCustomize)).getChildAt(0);
        RecommendAnchorsBean.DatasBean first = (RecommendAnchorsBean.DatasBean) home.adapter.getItem(0);
        assertEquals(first.nickname, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(first.age + "岁  ", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        home.onLoadMore(home.refreshLayout);
        await(() -> home.adapter.getData().size() > 10);
        // Clicking row 0 opens the profile with TARGET_ID set to that anchor's id.
        home.adapter.getOnItemClickListener().onItemClick(home.adapter, row, 0);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class, shadowOf(profile).getIntentClass());
        assertEquals(first.id, profile.getStringExtra("TARGET_ID"));

        // Giving the logged-in member the same city and refreshing the second fragment must put
        // the local anchor first.
        me[0].city = "成都";
        HomeFragment nearby = (HomeFragment) main.fragments.get(1);
        nearby.onRefresh(nearby.refreshLayout);
        await(() -> local.id.equals(((RecommendAnchorsBean.DatasBean) nearby.adapter.getItem(0)).id));
    }

    @Test
    public void aRefusedPullStopsSpinningAndTheNextPullFillsTheList() {
        // Blanking the token on the server's record while the preferences keep the issued one
        // makes the server refuse the first pull.
        Store.Member me = loggedIn("1", "");
        String token = me.token;
        me.token = "";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        home.refreshLayout.autoRefresh();
        // The refresh runs on looper time, so each await round moves the clock a second until the
        // layout stops refreshing. The list must stay empty after the refusal.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); return !home.refreshLayout.isRefreshing(); });
        assertTrue(home.adapter.getData().isEmpty());
        // Restoring the token lets the next pull succeed and fill the list.
        me.token = token;
        home.refreshLayout.autoRefresh();
        await(() -> { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); return !home.adapter.getData().isEmpty(); });
    }

    @Test
    public void aReadChatClearsItsRowCountAndTheBadge() {
        Store.Member[] me = new Store.Member[1];
        ActivityController<MainActivity> controller = start("1", "", me);
        Store.Member peer;
        synchronized (server.store) {
            peer = server.store.addMember("小桃", "2");
        }
        main.tabLayout.getTabAt(2).select();
        // The body names the peer in fromUser.memberId with msgType word. A message in this shape
        // appears as a row in the next test.
        String json = "{\"data\":{\"fromUser\":{\"memberId\":\"" + peer.id + "\"},\"msgType\":\"word\",\"content\":\"在吗\"}}";
        V2TIMManager.deliverCustomMessage(peer.id, me[0].id, json.getBytes());
        V2TIMManager.deliverCustomMessage(peer.id, me[0].id, json.getBytes());
        TextView badge = main.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tv_unread_count);
        await(() -> "2".equals(badge.getText().toString()));
        // With main stopped, a chat with the peer is opened and a third message arrives while it
        // is shown. After the chat is destroyed and main resumes, the badge must be invisible and
        // the single row's count gone, so the open chat has read all three.
        controller.pause().stop();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(main, ChatActivity.class).putExtra("c2c_user_id", peer.id)).setup();
        V2TIMManager.deliverCustomMessage(peer.id, me[0].id, json.getBytes());
        ShadowLooper.idleMainLooper();
        chat.pause().stop().destroy();
        controller.start().resume();
        RecyclerView list = ((HomeFragment) main.fragments.get(2)).getView().findViewById(R.id.rvCustomize);
        await(() -> badge.getVisibility() == View.INVISIBLE && list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.tv_unread_count).getVisibility() == View.GONE);
    }

    @Test
    public void aMessageFromAnotherUserShowsAsARowRaisesTheBadgeAndOpensTheChat() {
        Store.Member[] me = new Store.Member[1];
        start("1", "", me);
        Store.Member peer;
        synchronized (server.store) {
            peer = server.store.addMember("小桃", "2");
        }
        main.tabLayout.getTabAt(2).select();
        String json = "{\"data\":{\"fromUser\":{\"memberId\":\"" + peer.id + "\"},\"msgType\":\"word\",\"content\":\"在吗\"}}";
        // One message from a new peer must create exactly one row. The row carries the peer's
        // nickname, the text and a count of 1, and the tab badge rises to 1.
        V2TIMManager.deliverCustomMessage(peer.id, me[0].id, json.getBytes());
        HomeFragment messages = (HomeFragment) main.fragments.get(2);
        RecyclerView list = messages.getView().findViewById(R.id.rvCustomize);
        TextView badge = main.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tv_unread_count);
        await(() -> list.getChildCount() == 1 && "1".equals(badge.getText().toString()));
        View row = list.getChildAt(0);
        assertEquals("小桃", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("在吗", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_count)).getText().toString());
        // Clicking the row opens ChatActivity with the peer's id and nickname as extras.
        messages.adapter.getOnItemClickListener().onItemClick(messages.adapter, row, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class, shadowOf(chat).getIntentClass());
        assertEquals(peer.id, chat.getStringExtra("c2c_user_id"));
        assertEquals("小桃", chat.getStringExtra("c2c_show_name"));
    }

    @Test
    public void mineEntriesOpenTheirScreensAndHelpOpensTheServiceChat() {
        Store.Member[] me = new Store.Member[1];
        start("1", "", me);
        main.findViewById(R.id.mine_profile).performClick();
        // The profile entry opens the member's own profile through TARGET_ID.
        assertEquals(me[0].id, shadowOf(main).getNextStartedActivity().getStringExtra("TARGET_ID"));
        // entries and screens are matched by index, so the two arrays must keep the same order and
        // length.
        int[] entries = {R.id.mine_wallet, R.id.mine_withdraw, R.id.mine_call_record, R.id.mine_charge_record,
                R.id.mine_bill, R.id.mine_black_list, R.id.mine_auth, R.id.mine_feedback, R.id.mine_help};
        Class<?>[] screens = {WalletActivity.class, WithDrawActivity.class, CallRecordActivity.class, ChargeRecordActivity.class,
                BillDetailActivity.class, BlackListActivity.class, AuthCenterActivity.class, FeedbackActivity.class, HelpCenterActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i], shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
        }
        // The help screen is built on its own. Its online-service button opens a chat with id
        // 10001, flagged as coming from help.
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        help.findViewById(R.id.online_service).performClick();
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertTrue(chat.getBooleanExtra("isFromHelp", false));
        assertEquals("10001", chat.getStringExtra("c2c_user_id"));
    }
}
