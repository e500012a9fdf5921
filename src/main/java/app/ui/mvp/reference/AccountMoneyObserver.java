package app.ui.mvp.reference;

import com.spring.happy.bean.AccountMoneyBean;

import app.ui.mvp.base.BaseObserver;
import app.ui.reference.AccountMoneyView;

/**
 * Hands the withdrawable balance and the stored Alipay account to the view.
 */
public class AccountMoneyObserver extends BaseObserver {
    public final WithDrawPresenter presenter;

    public AccountMoneyObserver(WithDrawPresenter presenter, AccountMoneyView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        presenter.view.showAccountMoney(((AccountMoneyBean) o).getDatas());
    }
}
