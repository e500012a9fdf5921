/*
 * Requests one page of the visitor log, filtered by a keyword. It passes the page's rows to the
 * view together with the page index that was asked for.
 */
package app.ui.mvp.visitor;

import com.spring.happy.bean.LatestVisitorBean;

import java.util.HashMap;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/**
 * Loads the pages of members who visited the user's profile.
 */
public class VisitorPresenter extends BasePresenter<LatestVisitorView> {

    public VisitorPresenter(LatestVisitorView view) {
        super(view);
    }

    /**
     * This loads a page of visitor rows, not the counts, which VisitorCallback delivers.
     */
    public void getVisitorCount(String pageIndex, String kwd) {
        HashMap<String, String> params = new HashMap<>();
        // The page goes under pageIndex and the keyword under kwd, both sent as given.
        params.put("pageIndex", pageIndex);
        params.put("kwd", kwd);
        subscribe(api.pageQueryVisitorLog(params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                // The requested pageIndex is echoed back so the view can match the rows to the
                // page they came from.
                VisitorPresenter.this.view.onVisitorsLoaded(pageIndex, ((LatestVisitorBean) o).getDatas());
            }
        });
    }
}
