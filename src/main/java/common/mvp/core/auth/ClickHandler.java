package common.mvp.core.auth;

import android.view.View;

import com.spring.happy.dialog.BindPhoneDialog;
import com.spring.happy.userinfo.AuthBeautyActivity;

/** The mobile row of the beauty checklist: offers to bind a phone while none is bound. */
public final class ClickHandler implements View.OnClickListener {
    public static final ClickHandler INSTANCE = new ClickHandler();

    private ClickHandler() {
    }

    @Override
    public void onClick(View v) {
        AuthBeautyActivity activity = (AuthBeautyActivity) v.getContext();
        if (activity.itemClickListener) {
            new BindPhoneDialog(activity).show();
        }
    }
}
