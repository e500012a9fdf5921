/*
 * Opens the full album screen for the profile being viewed; the intent carries only the target
 * user id.
 */
package core.ui.base.detail;

import android.content.Intent;
import android.view.View;

import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.anchor.PhotoListActivity;

/** The "see more" photo tile: the user's whole album. */
public class PhotoMoreClickListener implements View.OnClickListener {
    public final PersonalDetailActivity activity;

    public PhotoMoreClickListener(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhotoListActivity.class);
        // The album screen receives the user id under otherId and nothing else.
        intent.putExtra("otherId", activity.getTargetUserId());
        activity.startActivity(intent);
    }
}
