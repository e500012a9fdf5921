package app.chat.gift;

import app.chat.gift.presenter.ResultCallback;

/**
 * Both outcomes go to listener.view, not to the ActionView passed to super.
 */
public final class CommonResultCallback extends ResultCallback {
    @Override
    public void onSuccess(Object o) {
        this.listener.view.onComplete();
    }
    @Override
    public void onFailure(int code, String msg) {
        // code and msg are ignored. Any failure just asks the view to retry.
        this.listener.view.onRetry();
    }
    public CommonResultCallback(Listener listener, ActionView baseView) {
        super(baseView);
        this.listener = listener;
    }

    public final Listener listener;
}
