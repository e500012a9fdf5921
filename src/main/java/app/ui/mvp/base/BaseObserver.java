/*
 * Base class for the observers passed to the presenters' subscribe calls. onNext sends a
 * CommonBean whose code is not 200 to onFailure with that code and message. Anything else goes to
 * onSuccess, including responses that are not a CommonBean. Request errors become onFailure with
 * code -1, and the default onFailure shows the error on the view when one is set.
 */
package app.ui.mvp.base;

import com.spring.happy.bean.CommonBean;
import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Receives one server response: code 200 goes to onSuccess, any other code or a failed request to
 * onFailure.
 */
public abstract class BaseObserver extends DisposableObserver<Object> {
    public static final int CODE_OK = 200;
    public BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public abstract void onSuccess(Object o);

    /**
     * Subclasses may override this; the default does nothing when view is null.
     */
    public void onFailure(int code, String msg) {
        if (view != null) {
            view.showError(code, msg);
        }
    }

    @Override
    public void onNext(Object o) {
        // Example: a CommonBean with code 401 goes to onFailure(401, msg), and code 200 or any
        // other object goes to onSuccess.
        if (o instanceof CommonBean && ((CommonBean) o).getCode() != CODE_OK) {
            onFailure(((CommonBean) o).getCode(), ((CommonBean) o).getMsg());
        } else {
            onSuccess(o);
        }
    }

    @Override
    public void onError(Throwable e) {
        // -1 marks a failure that has no server code; getMessage may return null.
        onFailure(-1, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
