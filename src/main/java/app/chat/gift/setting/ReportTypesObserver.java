/*
 * Receives the report-reason list: gives LabelBean's datas to the view through setDatas, then
 * calls onReady.
 */
package app.chat.gift.setting;

import com.spring.happy.bean.LabelBean;

import app.ui.mvp.base.BaseObserver;

/** The report reasons arrived: kept by the view for the report menu. */
public class ReportTypesObserver extends BaseObserver {
    public final ChatCommentPresenter presenter;
    public final ChatCommentView commentView;

    public ReportTypesObserver(ChatCommentPresenter presenter, ChatCommentView commentView) {
        super(commentView);
        this.presenter = presenter;
        this.commentView = commentView;
    }

    @Override
    public void onSuccess(Object bean) {
        // setDatas comes first so the view holds the reasons before onReady runs.
        commentView.setDatas(((LabelBean) bean).getDatas());
        commentView.onReady();
    }
}
