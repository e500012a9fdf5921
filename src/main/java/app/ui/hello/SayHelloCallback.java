package app.ui.hello;

import app.main.ui.MainView;
import app.main.ui.MainPresenter;
import app.ui.mvp.base.BaseObserver;

/** The greetings were sent: the popup closes with its toast. */
public class SayHelloCallback extends BaseObserver {
    public SayHelloCallback(MainPresenter presenter) {
        super(presenter.view);
    }

    @Override
    public void onSuccess(Object o) {
        ((MainView) view).onSayHelloSuccess();
    }
}
