package core.ui.base.detail;

import com.spring.happy.anchor.PersonalDetailActivity;

/** The more menu's rows on the profile: block or unblock, follow or unfollow, report. */
public class MoreMenuListener {
    public final PersonalDetailActivity activity;

    public MoreMenuListener(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    public void onBlock() {
        ((GsonTypeTokenG) activity.presenter).setBlock(activity.getTargetUserId(), !activity.isBlocked);
    }

    public void onFollow() {
        activity.onClick(activity.getFollowButton());
    }

    public void onReport() {
        ((GsonTypeTokenG) activity.presenter).loadReportTypes();
    }
}
