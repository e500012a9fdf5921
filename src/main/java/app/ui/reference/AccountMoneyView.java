package app.ui.reference;

import com.spring.happy.bean.AccountMoneyBean;

import app.chat.gift.chat.ChatView;

/**
 * Receives account money data, or onEmpty when none is shown.
 */
public interface AccountMoneyView extends ChatView {
    void onEmpty();

    void showAccountMoney(AccountMoneyBean.DatasBean datasBean);

    void onSubmitSuccess();
}
