/*
 * Presenter for the main view: it subscribes to the say-hello member query and hands the returned
 * list to the view only when it holds data.
 */
package app.main.ui;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;
import com.spring.happy.bean.HelloBean;

public class MainPresenter extends BasePresenter<MainView> {

    public String tag;

    public MainPresenter(MainView view) {
        super(view);

        tag = "MainPresenter";
    }

    /** Asks for the people to greet; the say-hello popup opens when there is anyone. */
    public void showPopup() {
        subscribe(api.querySayHelloMember(), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                HelloBean bean = (HelloBean) o;
                // Null or empty data means the view is never called; the cast expects the response
                // to be a HelloBean.
                if (bean.getDatas() != null && !bean.getDatas().isEmpty()) {
                    MainPresenter.this.view.onHelloDatas(bean.getDatas());
                }
            }
        });
    }
}
