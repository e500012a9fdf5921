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
        long[] times = {now - 40L * 24 * 3600 * 1000, now - 24L * 3600 * 1000, now - 1000, now};
        String[] visitors = {"10004", "10005", "10003", "10002"};
        synchronized (server.store) {
            for (int i = 0; i < times.length; i++) {
                Store.Visit visit = new Store.Visit();
                visit.visitorId = visitors[i];
                visit.memberId = me.id;
                visit.time = times[i];
                server.store.visits.add(visit);
            }
        }
        LatestVisitorActivity activity = Robolectric.buildActivity(LatestVisitorActivity.class).setup().get();
        assertEquals("最近访客", activity.titleView.getText().toString());
        await(() -> "2".contentEquals(activity.todayCountView.getText()) && activity.adapter.getItemCount() == 4);
        assertEquals("4", activity.totalCountView.getText().toString());
        View first = WalletTest.row(activity.recyclerView, 0);
        assertEquals(server.store.members.get("10002").nickname, WalletTest.text(first, R.id.tv_title));
        first.findViewById(R.id.iv_avatar).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10002", profile.getStringExtra("TARGET_ID"));
        activity.onLoadMore(activity.refreshLayout);
        activity.onRefresh(activity.refreshLayout);
        await(() -> activity.pageIndex == 1 && activity.adapter.getItemCount() == 4);
    }
}
