/*
 * Opens the video player for the profile's owner, starting at this tile's index.
 */
package core.ui.base.detail;

import android.content.Intent;
import android.view.View;

import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.common.VideoPlayActivity;

/** A video tile: the user's videos in the player, starting at this one. */
public class VideoClickListener implements View.OnClickListener {
    public final PersonalDetailActivity activity;
    public final String videoUrl;
    public final int index;

    public VideoClickListener(PersonalDetailActivity activity, String videoUrl, int index) {
        this.activity = activity;
        this.videoUrl = videoUrl;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The intent carries only the start index and the owner's id under otherId; videoUrl is
        // kept in a field but is not put in the intent.
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("currentIndex", index);
        intent.putExtra("otherId", activity.getTargetUserId());
        activity.startActivity(intent);
    }
}
