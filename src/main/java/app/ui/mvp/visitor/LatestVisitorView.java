package app.ui.mvp.visitor;

import com.spring.happy.bean.LatestVisitorBean;
import com.spring.happy.bean.LatestVisitorNumBean;

import java.util.List;

import app.ui.mvp.base.BaseView;

/**
 * The latest-visitors screen: the visitor counts and one page of visitors.
 */
public interface LatestVisitorView extends BaseView {
    void showVisitorNumbers(LatestVisitorNumBean.DatasBean data);

    void onVisitorsLoaded(String page, List<? extends LatestVisitorBean.DatasBean> data);
}
