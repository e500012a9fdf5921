package common.mvp.core.auth;

import android.content.Intent;
import android.view.View;

import com.spring.happy.userinfo.AuthBeautyActivity;
import com.spring.happy.userinfo.AuthRealActivity;

/** The real-person row of the beauty checklist: opens the verification while it is still open. */
public class RealAuthClickHandler implements View.OnClickListener {
    public final AuthBeautyActivity activity;

    public RealAuthClickHandler(AuthBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedIndex) {
            activity.startActivity(new Intent(activity, AuthRealActivity.class));
        }
    }
}
