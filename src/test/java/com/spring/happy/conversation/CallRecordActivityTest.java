/*
 * Checks the call history screen against calls seeded into the server store. Calls are listed
 * newest first in pages of ten: load-more appends the rest and refresh reloads only the first
 * page. With no calls, the screen shows the empty view and hides the list.
 */
package com.spring.happy.conversation;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.common.WalletTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;

import app.api.server.Store;

public class CallRecordActivityTest extends AppTest {

    @Test
    public void callsPageNewestFirst() {
        Store.Member me = loggedIn("1", "0");
        // Seeding happens under the store's own monitor, so it cannot interleave with a request
        // the server is handling at the same moment.
        synchronized (server.store) {
            // Twelve calls with createTime 0 to 11000 ms. Only i == 11 is incoming, from member
            // 10003, so that call is both the newest and the only row whose other party is not
            // 10002.
            for (int i = 0; i < 12; i++) {
                Store.Call call = new Store.Call();
                call.callerId = i == 11 ? "10003" : me.id;
                call.calleeId = i == 11 ? me.id : "10002";
                call.createTime = 1000L * i;
                server.store.calls.add(call);
            }
        }
        CallRecordActivity activity = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
        assertEquals("通话记录", activity.titleView.getText().toString());
        await(() -> activity.adapter.getItemCount() == 10);
        View first = WalletTest.row(activity.recyclerView, 0);
        // A row's title is the other party's nickname, which for the incoming newest call is the
        // caller 10003, so that member must exist in the store.
        assertEquals(server.store.members.get("10003").nickname, WalletTest.text(first, R.id.tv_title));
        assertEquals(TimeUtils.date2String(new Date(11000L)), WalletTest.text(first, R.id.tv_time));
        // Twelve calls at ten per page leave two for the second page (10 + 2 = 12). Refresh then
        // drops back to one page of ten.
        activity.onLoadMore(activity.refreshLayout);
        await(() -> activity.adapter.getItemCount() == 12);
        activity.onRefresh(activity.refreshLayout);
        await(() -> activity.adapter.getItemCount() == 10);
    }

    @Test
    public void noCallsShowTheEmptyView() {
        loggedIn("1", "0");
        CallRecordActivity activity = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
        await(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.refreshLayout.getVisibility());
    }
}
