package core.ui.base.detail;

import com.spring.happy.anchor.PersonalDetailActivity;

/** The "see more" video tile: the player from the first video not shown as a tile. */
public class VideoMoreClickListener extends VideoClickListener {
    public VideoMoreClickListener(PersonalDetailActivity activity) {
        super(activity, null, 3);
    }
}
