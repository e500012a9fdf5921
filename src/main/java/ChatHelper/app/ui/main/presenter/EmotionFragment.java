/*
 * Observer that, once a request succeeds, asks the owning MainPresenter's view to refresh; the
 * response object itself is never read.
 */
package ChatHelper.app.ui.main.presenter;

import app.main.ui.MainPresenter;

import app.ui.mvp.base.BaseObserver;
import app.ui.mvp.base.BaseView;

public final class EmotionFragment extends BaseObserver {
    public final MainPresenter owner;

    @Override
    public void onSuccess(Object bean) {
        owner.view.onRefresh();
    }

    /**
     * The view goes to the base observer, while the presenter is kept so its view can be reached
     * on success.
     */
    public EmotionFragment(final MainPresenter chatHelper, BaseView requestContext) {
        super(requestContext);
        owner = chatHelper;
    }

    @Override
    public void onFailure(final int pos, String msg) {
        // failures are ignored here
    }
}
