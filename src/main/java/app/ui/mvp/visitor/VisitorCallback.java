/*
 * Observer for the visitor-count request. A 200 response is cast to LatestVisitorNumBean and its
 * data goes to the view's showVisitorNumbers, and failures reach the same view through
 * BaseObserver.
 */
package app.ui.mvp.visitor;

import com.spring.happy.bean.LatestVisitorNumBean;

import app.ui.mvp.base.BaseObserver;

/**
 * Hands the visitor counts to the presenter's view.
 */
public class VisitorCallback extends BaseObserver {
    public final VisitorPresenter presenter;

    public VisitorCallback(VisitorPresenter presenter) {
        // The view is read from the presenter when this observer is built.
        super(presenter.view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        presenter.view.showVisitorNumbers(((LatestVisitorNumBean) o).getDatas());
    }
}
