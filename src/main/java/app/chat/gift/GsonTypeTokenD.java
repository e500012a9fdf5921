package app.chat.gift;

import app.chat.gift.api.ApiClient;
import app.chat.gift.presenter.BaseGiftPresenter;
import app.chat.gift.presenter.ResultCallback;
import com.spring.happy.bean.CallRecordBean;
import u5510u8bd7u6cdbu6307u521bu4f5cu4e8eu5510u671du8bd7u4ebau7684u8bd7.ub9ccuac19uc740.ub9ccuac19uc740.uadf8ub300ub97c.uadf8ub300uc870uae08ub9cc;

import java.util.List;
import java.util.Objects;

public final class GsonTypeTokenD extends BaseGiftPresenter<BaseView> {
    /**
     * Requests one page of call records for pageIndex. Only onSuccess reaches the view.
     */
    public final void loadCallRecords(String pageIndex) {
        uadf8ub300uc870uae08ub9cc<CallRecordBean> call = ApiClient.getInstance().getService().getCallRecords(pageIndex);
        this.execute(call, new ResultCallback(this.view) {
            @Override
            public void onSuccess(Object o) {
                CallRecordBean bean = (CallRecordBean) o;
                List<CallRecordBean.DatasBean> datas = bean.getDatas();
                // Throws NullPointerException when the response has no datas, so view.onLoaded
                // never receives null.
                Objects.requireNonNull(datas);
                GsonTypeTokenD.this.view.onLoaded(datas);
            }

            @Override
            public void onFailure(int code, String msg) {}
        });
    }
    public GsonTypeTokenD(BaseView baseView) {
        super(baseView);
    }
}
