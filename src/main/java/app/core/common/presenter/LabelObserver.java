/*
 * Receives the answer to the prompt-label request for the voice-signature presenter and passes the
 * label list from the LabelBean to the LabelView.
 */
package app.core.common.presenter;

import com.spring.happy.bean.LabelBean;

import app.ui.mvp.base.BaseObserver;
import app.ui.reference.LabelView;

/** Hands the dictionary's prompt labels to the screen. */
public class LabelObserver extends BaseObserver {
    public final VoiceSignPresenter presenter;
    public final LabelView labelView;

    public LabelObserver(VoiceSignPresenter presenter, LabelView view) {
        super(view);
        this.presenter = presenter;
        this.labelView = view;
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast without a check, so it must be a LabelBean.
        labelView.showLabels(((LabelBean) o).getDatas());
    }
}
