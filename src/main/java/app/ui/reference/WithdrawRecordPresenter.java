/*
 * Requests one page of withdrawal records for the stored user and hands the list from a successful
 * response to the view; failure handling is left to BaseObserver's defaults, as onFailure is not
 * overridden.
 */
package app.ui.reference;

import com.spring.happy.bean.WithdrawRecordBean;

import java.util.HashMap;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/**
 * Loads the pages of the user's withdrawals.
 */
public class WithdrawRecordPresenter extends BasePresenter<WithdrawView> {

    public WithdrawRecordPresenter(WithdrawView view) {
        super(view);
    }

    public void loadRecords(String pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        // MID comes from the stored "USERID" preference; with none stored, an empty string is
        // sent.
        params.put("MID", getString("USERID", ""));
        params.put("pageIndex", pageIndex);
        subscribe(api.pageQueryAnchorCash(params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                WithdrawRecordPresenter.this.view.showWithdrawRecords(((WithdrawRecordBean) o).getDatas());
            }
        });
    }
}
