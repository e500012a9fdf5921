/*
 * Checks the recent-visitor screen against 12 visits seeded in the server store. The screen must
 * count today's, yesterday's and all visits, page the list 10 at a time, and open a visitor's
 * profile from the avatar. onLoadMore must grow the list to all 12, and onRefresh must cut it back
 * to the first page.
 */
package com.spring.happy.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.common.WalletTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.api.server.Store;

public class LatestVisitorActivityTest extends AppTest {

    @Test
    public void visitorsAreCountedListedAndOpenTheirProfile() {
        Store.Member me = loggedIn("2", "0");
        long now = System.currentTimeMillis();
        synchronized (server.store) {
            for (int i = 0; i < 12; i++) {
                Store.Visit visit = new Store.Visit();
                // Only the last visit, i = 11, comes from 10002; all others come from 10003.
                visit.visitorId = i == 11 ? "10002" : "10003";
                visit.memberId = me.id;
                // For i = 10 and 11 the time is now - 1 and now, so both count as today. i = 9 is
                // exactly 24 hours back, counted as yesterday, and i = 0 to 8 are 40 days back.
                // That gives today 2, yesterday 1, total 12.
                visit.time = i >= 10 ? now - 11 + i : i == 9 ? now - 24L * 3600 * 1000 : now - 40L * 24 * 3600 * 1000;
                server.store.visits.add(visit);
            }
        }
        LatestVisitorActivity activity = Robolectric.buildActivity(LatestVisitorActivity.class).setup().get();
        assertEquals("最近访客", activity.titleView.getText().toString());
        await(() -> "2".contentEquals(activity.todayCountView.getText()) && activity.adapter.getItemCount() == 10);
        assertEquals("1", activity.yesterdayCountView.getText().toString());
        assertEquals("12", activity.totalCountView.getText().toString());
        View first = WalletTest.row(activity.recyclerView, 0);
        // Row 0 is the newest visit, i = 11, so it shows 10002's nickname.
        assertEquals(server.store.members.get("10002").nickname, WalletTest.text(first, R.id.tv_title));
        first.findViewById(R.id.iv_avatar).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10002", profile.getStringExtra("TARGET_ID"));
        activity.onLoadMore(activity.refreshLayout);
        await(() -> activity.adapter.getItemCount() == 12);
        activity.onRefresh(activity.refreshLayout);
        await(() -> activity.adapter.getItemCount() == 10);
    }
}
