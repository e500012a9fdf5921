package app.main.ui;

import com.spring.happy.bean.NewGiftBagBean;
import app.ui.mvp.base.BaseObserver;

/** The newcomer gift was handed out: it is remembered, shown, and the say-hello popup follows. */
public class NewerGiftCallback extends BaseObserver {
    private final MainPresenter presenter;

    public NewerGiftCallback(MainPresenter presenter) {
        super(presenter.view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        presenter.saveBoolean("NEWER_GIFT", true);
        ((MainView) view).showNewGift(((NewGiftBagBean) o).getDatas());
        ((MainView) view).checkPopupShown();
    }
}
