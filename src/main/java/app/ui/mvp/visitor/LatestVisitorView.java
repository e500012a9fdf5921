package app.ui.mvp.visitor;

import com.spring.happy.bean.LatestVisitorBean;
import com.spring.happy.bean.LatestVisitorNumBean;

import java.util.List;

import app.chat.gift.chat.ChatView;

/**
 * The latest-visitors screen: the visitor counts and one page of visitors.
 */
public interface LatestVisitorView extends ChatView {
    void showVisitorNumbers(LatestVisitorNumBean.DatasBean data);

    void onVisitorsLoaded(String page, List<? extends LatestVisitorBean.DatasBean> data);
}
