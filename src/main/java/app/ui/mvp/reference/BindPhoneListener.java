/*
 * Implements the bind-phone dialog's callbacks for the withdrawal screen. When the typed number
 * changes, it records the number as pending and requests an SMS code for it. On bind, the number
 * and code go to bindMobile. A 200 response stores the number under MOBILE, sets it as pending,
 * calls the screen's onEmpty, closes the dialog and shows a toast. Failures go to the screen's
 * showError and leave the dialog open.
 */
package app.ui.mvp.reference;

import com.spring.happy.common.WithDrawActivity;
import com.spring.happy.dialog.BindPhoneDialog;

import java.util.HashMap;

import app.common.util.toast.ToastUtil;
import app.ui.mvp.base.BaseObserver;

/**
 * The bind-phone dialog's requests: the SMS code for the typed number, then the binding; a bound
 * number becomes the withdrawal screen's phone.
 */
public class BindPhoneListener implements BindPhoneDialog.BindPhoneCallback {
    public final WithDrawActivity activity;

    public BindPhoneListener(WithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneChanged(String phone) {
        activity.setPendingMobile(phone);
        WithDrawPresenter presenter = activity.presenter;
        // The literal "0" is passed unchanged as sendSms's second argument; AuthCodeObserver shows
        // a toast once the code is sent.
        presenter.subscribe(presenter.api.sendSms(phone, "0"), new AuthCodeObserver(activity));
    }

    @Override
    public void onBind(BindPhoneDialog dialog, String phone, String code) {
        HashMap<String, String> params = new HashMap<>();
        // The server reads the number under phone and the SMS code under code.
        params.put("phone", phone);
        params.put("code", code);
        WithDrawPresenter presenter = activity.presenter;
        presenter.subscribe(presenter.api.bindMobile(params), new BaseObserver(activity) {
            @Override
            public void onSuccess(Object o) {
                // The stored number is the one captured when bind was tapped, not whatever the
                // dialog shows later.
                activity.putField("MOBILE", phone);
                activity.setPendingMobile(phone);
                activity.onEmpty();
                // The dialog closes only after the screen's fields are updated.
                dialog.dismiss();
                ToastUtil.show("绑定成功");
            }
        });
    }
}
