/*
 * Requests one page of call records from the API service and hands that page's data list to the
 * bound CallRecordView. A failed request reaches an empty handler, so the view is not updated.
 */
package app.chat.gift;

import app.main.ui.api.ApiClient;
import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;
import app.ui.main.contract.CallRecordView;
import com.spring.happy.bean.CallRecordBean;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Objects;

public final class CallRecordPresenter extends BasePresenter<CallRecordView> {
    public final void loadRecords(String pageIndex) {
        // The page index is passed to the service unchanged, as a string.
        Observable<CallRecordBean> call = ApiClient.getInstance().getService().pageQueryLiveRoom(pageIndex);
        this.subscribe(call, new BaseObserver(this.view) {
            @Override
            public void onSuccess(Object o) {
                CallRecordBean bean = (CallRecordBean) o;
                List<CallRecordBean.DatasBean> datas = bean.getDatas();
                // A response whose data list is null throws here, before showRecords is reached.
                Objects.requireNonNull(datas);
                CallRecordPresenter.this.view.showRecords(datas);
            }

            @Override
            public void onFailure(int code, String msg) {}
        });
    }
    public CallRecordPresenter(CallRecordView baseView) {
        super(baseView);
    }
}
