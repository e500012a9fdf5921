/*
 * View callbacks for account money: no data found, the loaded data, or a successful submit.
 */
package app.ui.reference;

import com.spring.happy.bean.AccountMoneyBean;

import app.ui.mvp.base.BaseView;

public interface AccountMoneyView extends BaseView {
    void onEmpty();

    void showAccountMoney(AccountMoneyBean.DatasBean datasBean);

    void onSubmitSuccess();
}
