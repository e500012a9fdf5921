/*
 * Passes the caller's balance to the call screen through onMoneyLoaded once the request succeeds;
 * the presenter's view also goes to BaseObserver.
 */
package core.module.call.video;

import com.spring.happy.bean.AnchorDetailBean;

import app.ui.mvp.base.BaseObserver;

/**
 * The caller's own balance goes to the call screen.
 */
public class MoneyObserver extends BaseObserver {
    public final ChatVideoPresenter presenter;

    public MoneyObserver(ChatVideoPresenter presenter) {
        super(presenter.view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        // The response must be an AnchorDetailBean, or the cast throws; its data goes to the view
        // unchecked, null included.
        presenter.view.onMoneyLoaded(((AnchorDetailBean) bean).getDatas());
    }
}
