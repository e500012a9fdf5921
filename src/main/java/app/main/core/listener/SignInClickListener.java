/*
 * Handles the sign-in popup's button. Once dialog.hasSigned is set, a click only dismisses the
 * popup. Otherwise it sends the sign-in request through the main screen's presenter and reports
 * the result to the main view.
 */
package app.main.core.listener;

import android.view.View;

import com.spring.happy.MainActivity;
import com.spring.happy.bean.SignInBean;
import com.spring.happy.dialog.SignInDialog;

import app.main.ui.MainPresenter;
import app.ui.mvp.base.BaseObserver;

/** Signs in for today; once signed, the same button closes the popup. */
public class SignInClickListener implements View.OnClickListener {
    public final SignInDialog dialog;

    public SignInClickListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.hasSigned) {
            dialog.dismiss();
            return;
        }
        // The dialog's context must be a MainActivity whose presenter is a MainPresenter, or these
        // casts throw.
        MainPresenter presenter = (MainPresenter) ((MainActivity) dialog.getContext()).presenter;
        presenter.subscribe(presenter.api.signIn(), new BaseObserver(presenter.view) {
            @Override
            public void onSuccess(Object o) {
                presenter.view.onSignInSuccess(((SignInBean) o).getDatas());
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows the server's message; the dialog is not dismissed here.
                presenter.view.showMessage(msg);
            }
        });
    }
}
