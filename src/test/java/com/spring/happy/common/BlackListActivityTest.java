/*
 * Checks the blacklist screen against the store's per-member blocked sets. Rows come from the
 * store, and tapping a row opens that member's profile. The unblock button's effect follows the
 * server: a member already gone from the server keeps its row, while a real removal drops the row.
 * The empty case shows a tip in place of the list.
 */
package com.spring.happy.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.anchor.PersonalDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import app.api.server.Store;

public class BlackListActivityTest extends AppTest {

    @Test
    public void blockedMembersAreListedAndUnblocked() {
        Store.Member me = loggedIn("1", "0");
        synchronized (server.store) {
            // Two blocked ids are seeded, so the first page must show exactly two rows.
            server.store.blacklists.put(me.id, new HashSet<>(Arrays.asList("10002", "10003")));
        }
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        assertEquals("黑名单", activity.titleView.getText().toString());
        await(() -> activity.adapter.getItemCount() == 2);
        // The first row's member id, which both the profile intent and the final remaining row
        // must match.
        String first = activity.blackList.get(0).getBlackMemberId();
        WalletTest.row(activity.recyclerView, 0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(first, profile.getStringExtra("TARGET_ID"));
        // The first member is removed from the server before its unblock is tapped, so that
        // request has nothing to remove. pendingPosition returning to -1 marks the request as
        // settled, and both rows remain.
        synchronized (server.store) {
            server.store.blacklists.get(me.id).remove(first);
        }
        WalletTest.row(activity.recyclerView, 0).findViewById(R.id.cv_black).performClick();
        await(() -> activity.pendingPosition == -1);
        assertEquals(2, activity.adapter.getItemCount());
        // Worked result: unblocking row 1 empties the server set, leaving 0 entries there, one row
        // on screen, and that row is the first member.
        WalletTest.row(activity.recyclerView, 1).findViewById(R.id.cv_black).performClick();
        await(() -> activity.adapter.getItemCount() == 1);
        assertEquals("解除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.blacklists.get(me.id).size());
        assertEquals(first, activity.blackList.get(0).getBlackMemberId());
    }

    @Test
    public void emptyBlacklistShowsTheTip() {
        loggedIn("1", "0");
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // With no blacklist entries, the empty view shows and the refresh layout is hidden.
        await(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.refreshLayout.getVisibility());
    }
}
