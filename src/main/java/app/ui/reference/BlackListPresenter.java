/*
 * Loads one page of the black list for a member. It builds the request map, subscribes to the
 * paged query, and hands the returned data list to the view.
 */
package app.ui.reference;

import com.spring.happy.bean.BlackListBean;

import java.util.HashMap;

import app.ui.mvp.base.BaseObserver;
import app.chat.gift.chat.BasePresenter;
import app.main.ui.api.ApiClient;

public class BlackListPresenter extends BasePresenter<BlackListView> {

    public BlackListPresenter(BlackListView t) {
        super(t);
    }

    /**
     * str is sent as MID and str2 as pageIndex, both as strings; for example, loadBlackList(id,
     * "1") asks for the page with index 1.
     */
    public void loadBlackList(String str, String str2) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("MID", str);
        hashMap.put("pageIndex", str2);
        subscribe(ApiClient.getInstance().getService().pageQueryBlacklist(hashMap), new BaseObserver(view) {

            @Override
            public void onSuccess(Object o) {
                BlackListBean blackListBean = (BlackListBean) o;
                ((BlackListView) BlackListPresenter.this.view).showBlackList(blackListBean.getDatas());
            }

            // Failures are ignored, so the view gets no callback and keeps whatever it showed
            // before.
            @Override
            public void onFailure(int i, String str) {
            }
        });
    }
}
