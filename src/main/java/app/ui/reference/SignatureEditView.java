package app.ui.reference;

import app.ui.mvp.base.BaseView;

/** The signature editor: the server kept the new signature, or did not. */
public interface SignatureEditView extends BaseView {
    void saveSignature();

    void onSaveFailed();
}
