/*
 * Checks two anchor screens against records seeded into the loopback server's store. The photo
 * list pages 12 photos as 10 then 2, and opens the viewer with the whole list and the tapped
 * position. The received-gifts list sums one receiver's gifts by name. Lists are measured and laid
 * out by hand at 1080 by 1920 so their rows exist as children before they are clicked or read.
 */
package com.spring.happy.anchor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.common.PhotoViewerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.server.Store;

public class AlbumAndGiftsTest extends AppTest {
    @Test
    public void albumPagesWithLoadMoreAndOpensViewer() {
        loggedIn("1", "0");
        Store.Member anchor;
        synchronized (server.store) {
            anchor = server.store.addMember("相册主播", "2");
            List<String> photos = new ArrayList<>();
            // Twelve photos give a full first page of 10 and a second page of 2, after which
            // pageIndex must be 2.
            for (int i = 0; i < 12; i++) {
                photos.add("http://127.0.0.1/a" + i + ".jpg");
            }
            server.store.photos.put(anchor.id, photos);
        }
        PhotoListActivity activity = Robolectric.buildActivity(PhotoListActivity.class,
                new Intent().putExtra("otherId", anchor.id)).setup().get();
        assertEquals("TA的相册", activity.titleView.getText().toString());
        await(() -> activity.photoAdapter.getData().size() == 10);
        activity.refreshLayout.autoLoadMore();
        await(() -> activity.photoAdapter.getData().size() == 12);
        assertEquals(2, activity.pageIndex);

        RecyclerView list = activity.findViewById(R.id.rvCustomize);
        // Without a layout pass the RecyclerView has no child views. A measure and a layout into a
        // phone-sized box create the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Tapping row 1 must pass the viewer all 12 loaded urls, not just the first page, together
        // with position 1.
        list.getChildAt(1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(12, viewer.getStringArrayListExtra("photoListViewer").size());
        assertEquals(1, viewer.getIntExtra("photoCurrentPosition", -1));
    }

    @Test
    public void giftsReceivedForTheGivenAnchor() {
        Store.Member me = loggedIn("1", "0");
        Store.Member anchor;
        synchronized (server.store) {
            anchor = server.store.addMember("礼物主播", "2");
            // Two rose records of 2 and 3 go to the anchor and one record goes to another
            // receiver. One row, the rose with x5, shows that rows are grouped by name with
            // numbers added, and only gifts to anchor_id count.
            server.store.giftLogs.add(Map.of("sender", me.id, "receiver", anchor.id, "name", "玫瑰", "imagePath", "", "number", "2"));
            server.store.giftLogs.add(Map.of("sender", me.id, "receiver", anchor.id, "name", "玫瑰", "imagePath", "", "number", "3"));
            server.store.giftLogs.add(Map.of("sender", me.id, "receiver", me.id, "name", "跑车", "imagePath", "", "number", "1"));
        }
        GiftReceivedActivity activity = Robolectric.buildActivity(GiftReceivedActivity.class,
                new Intent().putExtra("anchor_id", anchor.id)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_gifts);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("玫瑰", ((TextView) list.getChildAt(0).findViewById(R.id.tv_gift_name)).getText().toString());
        assertEquals("x5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_gift_number)).getText().toString());

        // An anchor id with no gifts must show the empty view.
        GiftReceivedActivity empty = Robolectric.buildActivity(GiftReceivedActivity.class,
                new Intent().putExtra("anchor_id", "nobody")).setup().get();
        await(() -> empty.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
