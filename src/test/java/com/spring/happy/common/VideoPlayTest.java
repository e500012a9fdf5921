/*
 * Checks the video pager opened for a member's id: page order, where the player view sits, the
 * comment sheet and its input sheet, how the player winds down, and loading of a second page when
 * the list is scrolled past its end. Videos are seeded into the store before the screen opens.
 * getVideoView2 is the player view whose parent and play state are checked.
 */
package com.spring.happy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.anchor.PersonalDetailTest;
import com.spring.happy.dialog.BottomCommentDialog;
import com.spring.happy.dialog.BottomCommentInputDialog;

import org.junit.Test;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import xyz.doikki.videoplayer.player.VideoView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.api.server.Store;

public class VideoPlayTest extends AppTest {
    @Test
    public void playsTheUsersVideosAndTakesComments() {
        Store.Member me = loggedIn("1", "0");
        Store.Member anchor;
        String videoId;
        synchronized (server.store) {
            anchor = server.store.addMember("视频主播", "2");
            server.store.addVideo(anchor.id, "http://127.0.0.1/first.mp4", "");
            // addVideo returns a map whose id keys the comments the store keeps for that video.
            videoId = server.store.addVideo(anchor.id, "http://127.0.0.1/second.mp4", "").get("id");
        }
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("otherId", anchor.id).putExtra("currentIndex", 0)).setup().visible();
        VideoPlayActivity activity = controller.get();
        // The wait covers both the loaded list and the player being attached somewhere.
        await(() -> activity.getAdapter().getItemCount() == 2 && activity.getVideoView2().getParent() != null);
        // The list is shown newest first, so page 0 is the second video.
        assertEquals("http://127.0.0.1/second.mp4", activity.getDataList().get(0).getVideoPath());
        // The USERID field holds the logged-in member's id.
        assertEquals(me.id, activity.getField("USERID", ""));
        // The player is attached inside row 0's container.
        assertSame(activity.getVideoView2().getParent(),
                activity.getRecyclerView().getChildAt(0).findViewById(R.id.container));

        // The comment sheet fetches its count after opening, so the count is awaited and starts at
        // 0.
        activity.getRecyclerView().getChildAt(0).findViewById(R.id.tv_comment).performClick();
        BottomCommentDialog sheet = PersonalDetailTest.shownPopup(activity, BottomCommentDialog.class);
        await(() -> "0条评论".equals(((TextView) sheet.findViewById(R.id.tv_comment_count)).getText().toString()));
        sheet.findViewById(R.id.tv_comment_input).performClick();
        BottomCommentInputDialog input = PersonalDetailTest.shownPopup(activity, BottomCommentInputDialog.class);
        // An empty comment is rejected with a toast, and the input sheet stays open.
        input.findViewById(R.id.tv_release).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_comment)).setText("好看");
        input.findViewById(R.id.tv_release).performClick();
        // After posting, the count refreshes to 1 and the store holds the comment under the second
        // video's id.
        await(() -> "1条评论".equals(((TextView) sheet.findViewById(R.id.tv_comment_count)).getText().toString()));
        assertEquals("好看", server.store.videoComments.get(videoId).get(0).get("content"));
        // Closing the sheet detaches it while the player keeps a non-idle state.
        sheet.findViewById(R.id.iv_comment_close).performClick();
        assertEquals(null, sheet.getParent());
        assertNotEquals(VideoView.STATE_IDLE, activity.getVideoView2().getCurrentPlayState());
        // Pausing, stopping and destroying the screen returns the player to idle.
        controller.pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, activity.getVideoView2().getCurrentPlayState());
    }

    @Test
    public void lastPageLoadsTheNextOne() {
        loggedIn("1", "0");
        Store.Member anchor;
        synchronized (server.store) {
            anchor = server.store.addMember("多视频主播", "2");
            // Worked numbers: twelve videos, of which the first load shows ten and the next page
            // the remaining two, so 12 = 10 + 2.
            for (int i = 0; i < 12; i++) {
                server.store.addVideo(anchor.id, "http://127.0.0.1/many" + i + ".mp4", "");
            }
        }
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("otherId", anchor.id)).setup().visible().get();
        RecyclerView list = activity.getRecyclerView();
        await(() -> list.getAdapter().getItemCount() == 10);
        // The list jumps to the last loaded item, and the test waits until that item is fully on
        // screen.
        list.scrollToPosition(9);
        await(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition() == 9);
        // A one-pixel nudge followed by stopScroll makes the list settle at its end; the next page
        // arrives after that.
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        await(() -> list.getAdapter().getItemCount() == 12);
        // Appending keeps the current index at 9, and the player is still active.
        assertEquals(9, activity.getCurrentIndex());
        assertNotEquals(VideoView.STATE_IDLE, activity.getVideoView2().getCurrentPlayState());
    }
}
