package core.ui.base.detail;

import android.view.View;

import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.userinfo.PhotoWallActivity;

/** The first tile: on one's own page the photo wall, on another's the viewer. */
public class FirstPhotoClickListener extends PhotoClickListener {
    public FirstPhotoClickListener(PersonalDetailActivity activity, int index) {
        super(activity, index);
    }

    @Override
    public void onClick(View v) {
        if (activity.getUserId().equals(activity.getTargetUserId())) {
            activity.openActivity(PhotoWallActivity.class);
        } else {
            super.onClick(v);
        }
    }
}
