/*
 * Observer for an unblock request that reports through the view held by the given presenter, while
 * the base view goes to BaseObserver.
 */
package app.ui.reference;

import com.spring.happy.bean.CommonBean;

import app.ui.mvp.base.BaseObserver;
import app.ui.mvp.base.BaseView;

/**
 * Reports each black list action to the view: onUnblockFailed on failure, onUnblockSuccess on
 * success.
 */
public class BlackListCallbackAdapter extends BaseObserver {
    public final BlackListPresenter listener;

    public BlackListCallbackAdapter(BlackListPresenter presenter, BaseView baseView) {
        super(baseView);
        this.listener = presenter;
    }

    @Override
    public void onFailure(int i, String str) {
        this.listener.view.onUnblockFailed();
    }

    @Override
    public void onSuccess(Object o) {
        // The cast throws ClassCastException if the response is not a CommonBean, before the view
        // hears of success.
        CommonBean commonBean = (CommonBean) o;
        this.listener.view.onUnblockSuccess();
    }
}
