package app.ui.mvp.reference;

import app.chat.gift.chat.BasePresenter;
import app.ui.reference.AccountMoneyView;

/**
 * The withdrawal screen's presenter; the screen sends its requests through it.
 */
public class WithDrawPresenter extends BasePresenter<AccountMoneyView> {

    public WithDrawPresenter(AccountMoneyView view) {
        super(view);
    }
}
