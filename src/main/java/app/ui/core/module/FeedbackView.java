package app.ui.core.module;

import app.ui.mvp.base.BaseView;

/**
 * The feedback screen: the feedback was kept, or it was not.
 */
public interface FeedbackView extends BaseView {
    void onSubmitSuccess();

    void onEmpty();
}
