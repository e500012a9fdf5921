/*
 * Opens the photo viewer on all of the profile's shown photos, starting at this tile's index.
 */
package core.ui.base.detail;

import android.content.Intent;
import android.view.View;

import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.common.PhotoViewerActivity;

/** A photo tile: the viewer over the shown photos, at this one. */
public class PhotoClickListener implements View.OnClickListener {
    public final PersonalDetailActivity activity;
    public final int index;

    public PhotoClickListener(PersonalDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        // The path list is read when the tile is tapped, not when the listener is built, so the
        // index must fit the list as it is at tap time.
        intent.putStringArrayListExtra("photoListViewer", activity.getPhotoPaths());
        intent.putExtra("photoCurrentPosition", index);
        activity.startActivity(intent);
    }
}
