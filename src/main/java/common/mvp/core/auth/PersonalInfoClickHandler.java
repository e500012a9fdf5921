package common.mvp.core.auth;

import android.content.Intent;
import android.view.View;

import com.spring.happy.userinfo.AuthBeautyActivity;

/** The personal-info row of the beauty checklist: opens the profile editor while it is incomplete. */
public class PersonalInfoClickHandler implements View.OnClickListener {
    public final AuthBeautyActivity activity;

    public PersonalInfoClickHandler(AuthBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.runningAnimations) {
            activity.startActivity(new Intent().setClassName(activity, "com.spring.happy.userinfo.UserInfoEditActivity"));
        }
    }
}
