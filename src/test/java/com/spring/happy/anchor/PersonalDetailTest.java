/*
 * Drives the profile screen against the store of the in-process server. setUp seeds one profile
 * with six photos, five videos and a voice signature. open launches the screen for an id and
 * blocks until the name appears. Each test then clicks through the screen and checks the started
 * intents, the toasts or the store contents. The same seeded data gives the self view or the
 * other-member view depending only on the id passed. findPopup and shownPopup locate popup views
 * hung directly on the window's decor view, and other screen tests reuse them.
 */
package com.spring.happy.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.common.PhotoViewerActivity;
import com.spring.happy.common.ReportActivity;
import com.spring.happy.common.VideoPlayActivity;
import com.spring.happy.userinfo.UserInfoEditActivity;
import com.spring.happy.userinfo.PhotoWallActivity;
import com.spring.happy.widget.CustomBubbleAttachPopup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import com.spring.happy.conversation.ChatVideoActivity;
import com.spring.happy.conversation.ChatActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.server.Store;

public class PersonalDetailTest extends AppTest {
    /**
     * The logged-in member whose viewpoint every test takes; opening this member's own id switches
     * the screen to the self view.
     */
    Store.Member me;
    Store.Member anchor;

    @Before
    public void setUp() {
        me = loggedIn("1", "0");
        // Seeding holds the store's monitor, like the other store writes here, so code locking the
        // same object sees the profile only once every field is set.
        synchronized (server.store) {
            anchor = server.store.addMember("小美", "2");
            anchor.age = 22;
            anchor.city = "杭州";
            anchor.height = "165";
            anchor.signature = "你好";
            // The voiceSignatureTest registers media info for this exact URL, so the two strings
            // must stay equal.
            anchor.voiceSignature = "http://127.0.0.1/voice.amr";
            anchor.voiceSignatureDuration = "12";
            // Six photos are one more than the grid can show as photos, which is what brings out
            // the view-more tile.
            List<String> photos = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                photos.add("http://127.0.0.1/p" + i + ".jpg");
            }
            server.store.photos.put(anchor.id, photos);
            // Five videos likewise exceed the video grid by one, producing its view-more tile.
            for (int i = 0; i < 5; i++) {
                server.store.addVideo(anchor.id, "http://127.0.0.1/v" + i + ".mp4", "");
            }
        }
    }

    PersonalDetailActivity open(String target) {
        // setup() runs create, start and resume, but the profile arrives asynchronously. Waiting
        // on the name gives later reads of the grids and buttons a loaded screen.
        PersonalDetailActivity activity = Robolectric.buildActivity(PersonalDetailActivity.class,
                new Intent().putExtra("TARGET_ID", target)).setup().get();
        await(() -> ((TextView) activity.findViewById(R.id.tv_name)).getText().length() > 0);
        return activity;
    }

    static String hint(ViewGroup container, int index) {
        // The child at index must exist and contain a tv_hint TextView; otherwise the lookup fails
        // before any assertion runs.
        return ((TextView) container.getChildAt(index).findViewById(R.id.tv_hint)).getText().toString();
    }

    @Test
    public void showsOtherProfileWithTilesAndMoreTiles() {
        PersonalDetailActivity activity = open(anchor.id);
        assertEquals("年龄：22岁", ((TextView) activity.findViewById(R.id.tv_age)).getText().toString());
        assertEquals("ID：" + anchor.id, ((TextView) activity.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("身高：165cm", ((TextView) activity.findViewById(R.id.tv_height)).getText().toString());
        // Viewing someone else shows the other-member action bar and hides the photo-wall entry,
        // which only the self view offers.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_other_action).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_photo_wall).getVisibility());
        FlexboxLayout photos = activity.findViewById(R.id.flex_photos);
        FlexboxLayout videos = activity.findViewById(R.id.flex_videos);
        // Worked numbers: six photos give five tiles, with index 4 carrying the view-more hint.
        // Five videos give four tiles, where only index 3 is hinted and index 2 has an empty hint.
        assertEquals(5, photos.getChildCount());
        assertEquals("查看更多", hint(photos, 4));
        assertEquals(4, videos.getChildCount());
        assertEquals("", hint(videos, 2));
        assertEquals("查看更多", hint(videos, 3));

        photos.getChildAt(2).findViewById(R.id.rl_media_item).performClick();
        // Each getNextStartedActivity call takes the oldest unread started intent off the shadow's
        // queue, so every click here is paired with exactly one read.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getIntExtra("photoCurrentPosition", -1));
        // The view-more photo tile opens a screen keyed by otherId; only that extra is checked,
        // not the target class.
        photos.getChildAt(4).findViewById(R.id.rl_media_item).performClick();
        assertEquals(anchor.id, shadowOf(activity).getNextStartedActivity().getStringExtra("otherId"));
        videos.getChildAt(1).findViewById(R.id.rl_media_item).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        // The tapped tile's position, 1, passes through unchanged as currentIndex.
        assertEquals(1, player.getIntExtra("currentIndex", -1));
        activity.findViewById(R.id.ll_message).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives both the member id and the display name seeded in setUp.
        assertEquals(anchor.id, chat.getStringExtra("c2c_user_id"));
        assertEquals("小美", chat.getStringExtra("c2c_show_name"));
        activity.findViewById(R.id.ll_gift_received).performClick();
        Intent gifts = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftReceivedActivity.class.getName(), gifts.getComponent().getClassName());
        assertEquals(anchor.id, gifts.getStringExtra("anchor_id"));
    }

    @Test
    public void voiceSignaturePlaysAndToolbarFadesIn() {
        // Registers a 1000 ms duration with no preparation delay for the voice URL; the shadow
        // player needs this info before it can prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/voice.amr"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // visible() attaches the window so that scrolling and background changes take effect.
        // open() isn't used because it waits on the name, while this test waits on the voice
        // length.
        PersonalDetailActivity activity = Robolectric.buildActivity(PersonalDetailActivity.class,
                new Intent().putExtra("TARGET_ID", anchor.id)).setup().visible().get();
        await(() -> ((TextView) activity.findViewById(R.id.tv_time)).getText().length() > 0);
        // The seeded duration "12" renders as 12 followed by two single quotes.
        assertEquals("12''", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        // The voice row toggles: the first click starts the wave animation and the second stops
        // it.
        activity.findViewById(R.id.rl_voice).performClick();
        assertTrue(activity.getVoiceWaveView().isRunning());
        activity.findViewById(R.id.rl_voice).performClick();
        assertFalse(activity.getVoiceWaveView().isRunning());

        // Scrolling far past the content clamps at the bottom, where the toolbar background must
        // be fully opaque. Shifting the ARGB colour right by 24 bits leaves only the alpha byte,
        // which must be 0xFF.
        activity.getScrollView().scrollTo(0, 100000);
        assertEquals(0xFF, ((ColorDrawable) activity.getToolbar().getBackground()).getColor() >>> 24);
    }

    @Test
    public void ownPageEditsProfile() {
        PersonalDetailActivity activity = open(me.id);
        // With one's own id, the self-action bar replaces the other-member bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_self_action).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_other_action).getVisibility());
        activity.findViewById(R.id.ll_edit_profile).performClick();
        assertEquals(UserInfoEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Here the self member has no seeded photos, yet the grid still has a first tile, and that
        // tile leads to the photo wall rather than the viewer.
        activity.findViewById(R.id.tv_photo_wall).performClick();
        assertEquals(PhotoWallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((FlexboxLayout) activity.findViewById(R.id.flex_photos)).getChildAt(0).findViewById(R.id.rl_media_item).performClick();
        assertEquals(PhotoWallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followAndGreet() {
        PersonalDetailActivity activity = open(anchor.id);
        // Following is asynchronous, so the test waits on the screen's flag before checking the
        // toast and the store's follow set for this member.
        activity.findViewById(R.id.tv_follow).performClick();
        await(() -> activity.isFollowed);
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.follows.get(me.id).contains(anchor.id));

        // commit() writes synchronously, so the flag is in place before the click. With NEW_USER
        // set to "1", the video-call button greets instead of calling, and the greeting lands in
        // me.greeted.
        app.getSharedPreferences("happy", 0).edit().putString("NEW_USER", "1").commit();
        activity.findViewById(R.id.ll_video_call).performClick();
        await(() -> "搭讪成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.greeted.contains(anchor.id));
    }

    @Test
    public void videoCallAfterPermissions() {
        PersonalDetailActivity activity = open(anchor.id);
        // Both permissions are granted up front so no permission request stands between the click
        // and the confirmation dialog, whose positive button goes ahead.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        activity.findViewById(R.id.ll_video_call).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirmation posted before the started intent
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatVideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(anchor.id, call.getStringExtra("videoCallOtherId"));
        assertEquals("小美", call.getStringExtra("videoCallOtherNickname"));
        // isSelfDial marks this side as the caller; the false default makes a missing extra fail
        // the assertion.
        assertTrue(call.getBooleanExtra("isSelfDial", false));
    }

    @Test
    public void moreMenuBlocksUnblocksAndReports() {
        PersonalDetailActivity activity = open(anchor.id);
        // The more button opens a bubble menu; its block item sets isBlocked once the server has
        // added the entry to this member's blacklist.
        activity.findViewById(R.id.tv_more).performClick();
        CustomBubbleAttachPopup menu = shownPopup(activity, CustomBubbleAttachPopup.class);
        ((TextView) menu.findViewById(R.id.menu_block)).performClick();
        await(() -> activity.isBlocked);
        assertTrue(server.store.blacklists.get(me.id).contains(anchor.id));

        activity.findViewById(R.id.tv_more).performClick();
        menu = shownPopup(activity, CustomBubbleAttachPopup.class);
        // The menu is reopened after blocking, and its block item now offers the unblock label,
        // reflecting the current isBlocked.
        assertEquals("取消拉黑", ((TextView) menu.findViewById(R.id.menu_block)).getText().toString());
        menu.findViewById(R.id.menu_block).performClick();
        await(() -> "已解除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isBlocked);
        assertFalse(server.store.blacklists.get(me.id).contains(anchor.id));

        // The report item shows a bottom list of reasons after a delay. Choosing one is simulated
        // by calling its listener with index 1, and that reason's text must reach the report
        // screen as reportName.
        activity.findViewById(R.id.tv_more).performClick();
        shownPopup(activity, CustomBubbleAttachPopup.class).findViewById(R.id.menu_report).performClick();
        await(() -> findPopup(activity, BottomListPopupView.class) != null);
        BottomListPopupView reasons = findPopup(activity, BottomListPopupView.class);
        reasons.selectListener.onSelect(1, reasons.data[1]);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(reasons.data[1], report.getStringExtra("reportName"));
    }

    @Test
    public void unknownMemberShowsError() {
        // The unknown id means the name is never filled, so open() would never return. The only
        // sign of handling is the not-found toast.
        Robolectric.buildActivity(PersonalDetailActivity.class, new Intent().putExtra("TARGET_ID", "nobody")).setup();
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends View> T findPopup(android.app.Activity activity, Class<T> type) {
        // Only direct children of the decor view are scanned. The first instance of type is
        // returned, or null if none is there; popups nested deeper are not found.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    public static <T extends View> T shownPopup(android.app.Activity activity, Class<T> type) {
        // Fails the calling test unless the popup is found and still attached to a parent.
        T popup = findPopup(activity, type);
        assertTrue(popup != null && popup.getParent() != null);
        return popup;
    }
}
