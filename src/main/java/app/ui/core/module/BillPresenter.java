/*
 * Loads one page of a user's charge orders. The member id and page index go into a parameter map
 * for pageQueryPayOrder, and a 200 response hands the rows to the view's showBills.
 */
package app.ui.core.module;

import com.spring.happy.bean.BillListBean;

import java.util.HashMap;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/**
 * Loads the pages of the user's charge orders.
 */
public class BillPresenter extends BasePresenter<ChargeRecordView> {

    public BillPresenter(ChargeRecordView view) {
        super(view);
    }

    public void loadBills(String userId, String pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        // The member goes under the key MID and the page under pageIndex, both as strings.
        params.put("MID", userId);
        params.put("pageIndex", pageIndex);
        subscribe(api.pageQueryPayOrder(params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                // The response is cast to BillListBean; failures reach the view's showError
                // through BaseObserver.
                BillPresenter.this.view.showBills(((BillListBean) o).getDatas());
            }
        });
    }
}
