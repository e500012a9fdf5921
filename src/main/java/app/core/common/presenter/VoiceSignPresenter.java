package app.core.common.presenter;

import app.chat.gift.chat.BasePresenter;
import app.ui.reference.LabelView;

/** The presenter of the voice-signature screen. */
public class VoiceSignPresenter extends BasePresenter<LabelView> {

    public VoiceSignPresenter(LabelView view) {
        super(view);
    }
}
