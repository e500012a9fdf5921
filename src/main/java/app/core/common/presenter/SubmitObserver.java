/*
 * Handles the answer to submitting the voice signature. On success the updated user info goes to
 * the LabelView; on failure the view hears onError first, and then BaseObserver's own failure
 * handling runs.
 */
package app.core.common.presenter;

import com.spring.happy.bean.UserInfoUpdateBean;

import app.ui.mvp.base.BaseObserver;
import app.ui.reference.LabelView;

/** The answer to submitting the voice signature. */
public class SubmitObserver extends BaseObserver {
    public final VoiceSignPresenter presenter;
    public final LabelView labelView;

    public SubmitObserver(VoiceSignPresenter presenter, LabelView view) {
        super(view);
        this.presenter = presenter;
        this.labelView = view;
    }

    @Override
    public void onSuccess(Object o) {
        labelView.showUserInfo(((UserInfoUpdateBean) o).getDatas());
    }

    @Override
    public void onFailure(int code, String msg) {
        labelView.onError();
        super.onFailure(code, msg);
    }
}
