package app.ui.mvp.reference;

import app.ui.mvp.base.BaseView;
import app.ui.mvp.base.BaseObserver;

/**
 * Tells the user that the SMS code was sent.
 */
public class AuthCodeObserver extends BaseObserver {

    public AuthCodeObserver(BaseView view) {
        super(view);
    }

    @Override
    public void onSuccess(Object o) {
        view.showToast("验证码已发送");
    }
}
