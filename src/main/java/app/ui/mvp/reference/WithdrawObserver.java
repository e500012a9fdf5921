/*
 * Observer for the withdrawal request. A 200 response calls onSubmitSuccess on the presenter's
 * view, and failures go through BaseObserver to the view given at construction.
 */
package app.ui.mvp.reference;

import app.ui.mvp.base.BaseObserver;
import app.ui.reference.AccountMoneyView;

/**
 * Tells the view that the withdrawal was applied for.
 */
public class WithdrawObserver extends BaseObserver {
    public final WithDrawPresenter presenter;

    public WithdrawObserver(WithDrawPresenter presenter, AccountMoneyView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        // Success goes to the presenter's view, while failures go to the constructor's view.
        presenter.view.onSubmitSuccess();
    }
}
