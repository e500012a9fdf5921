/*
 * A stateless shared listener for the mobile row: it gets the AuthBeautyActivity from the clicked
 * view and, when the activity's itemClickListener flag is true, opens a BindPhoneDialog. A changed
 * number requests an SMS code; binding sends phone and code, and on success records the number on
 * the activity, closes the dialog and reloads the checklist through the presenter's onAttach.
 */
package common.mvp.core.auth;

import android.view.View;

import com.spring.happy.dialog.BindPhoneDialog;
import com.spring.happy.userinfo.AuthBeautyActivity;

import java.util.HashMap;

import app.common.util.toast.ToastUtil;
import app.ui.mvp.base.BaseObserver;

/** The mobile row of the beauty checklist: binds a phone while none is bound, then shows the new state. */
public final class ClickHandler implements View.OnClickListener {
    public static final ClickHandler INSTANCE = new ClickHandler();

    private ClickHandler() {
    }

    @Override
    public void onClick(View v) {
        // The singleton keeps no activity, so this cast relies on the row's context being the
        // AuthBeautyActivity itself.
        AuthBeautyActivity activity = (AuthBeautyActivity) v.getContext();
        if (!activity.itemClickListener) {
            return;
        }
        GsonTypeTokenI presenter = (GsonTypeTokenI) activity.presenter;
        BindPhoneDialog dialog = new BindPhoneDialog(activity);
        dialog.setOnBindPhoneListener(new BindPhoneDialog.BindPhoneCallback() {
            @Override
            public void onPhoneChanged(String phone) {
                presenter.subscribe(presenter.api.sendSms(phone, "0"), new BaseObserver(activity) {
                    @Override
                    public void onSuccess(Object o) {
                    }
                });
            }

            @Override
            public void onBind(BindPhoneDialog shown, String phone, String code) {
                HashMap<String, String> params = new HashMap<>();
                params.put("phone", phone);
                params.put("code", code);
                presenter.subscribe(presenter.api.bindMobile(params), new BaseObserver(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        activity.putField("MOBILE", phone);
                        shown.dismiss();
                        ToastUtil.show("绑定成功");
                        // onAttach requests the item states again, so the row reflects the new
                        // binding.
                        presenter.onAttach();
                    }
                });
            }
        });
        dialog.show();
    }
}
