package app.main.ui;

import com.spring.happy.bean.HelloBean;
import com.spring.happy.bean.NewGiftBagBean;
import com.spring.happy.bean.SignInBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

/** The main screen as its presenter drives it: the sign-in, newcomer-gift and say-hello popups. */
public interface MainView extends BaseView {
    void showNewGift(NewGiftBagBean.DatasBean datas);

    void showMessage(String message);

    void onHelloDatas(List<HelloBean.DatasBean> datas);

    void showSignInPopup();

    void onHelloFinished();

    void onSayHelloSuccess();

    void checkPopupShown();

    void onSignInSuccess(SignInBean.DatasBean datas);

    void keepScreenOn();

    void onLoadFinished();

    void onDataEmpty();
}
