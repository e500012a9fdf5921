/*
 * Submits the application through the activity's presenter, cast to GsonTypeTokenI for its api,
 * and calls onSubmitFinished on the activity once the server reports success.
 */
package common.mvp.core.auth;

import android.view.View;

import com.spring.happy.userinfo.AuthBeautyActivity;

import app.ui.mvp.base.BaseObserver;

/** The beauty-verification submit button: sends the application; the server checks the items. */
public class BeautyApplyClickListener implements View.OnClickListener {
    public final AuthBeautyActivity activity;
    public final String gender;

    public BeautyApplyClickListener(AuthBeautyActivity activity, String gender) {
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void onClick(View v) {
        GsonTypeTokenI presenter = (GsonTypeTokenI) activity.presenter;
        // Only success is handled here; a failure goes to BaseObserver's default handling, with
        // the activity as its view.
        presenter.subscribe(presenter.api.apply(), new BaseObserver(activity) {
            @Override
            public void onSuccess(Object o) {
                activity.onSubmitFinished();
            }
        });
    }
}
