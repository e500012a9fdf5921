/*
 * Asks the server for one page of bills by page index and hands that page's rows to the view.
 * Non-200 codes and failed requests go to the view's showError through BaseObserver.
 */
package app.ui.core.mine;

import com.spring.happy.bean.BillBean;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/**
 * Loads the pages of the user's bills.
 */
public class BillPresenter extends BasePresenter<BillView> {

    public BillPresenter(BillView view) {
        super(view);
    }

    public void loadBills(String pageIndex) {
        subscribe(api.pageQueryBill(pageIndex), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                // The response is cast to BillBean, and getDatas is passed on without a null
                // check.
                BillPresenter.this.view.showBills(((BillBean) o).getDatas());
            }
        });
    }
}
