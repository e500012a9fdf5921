/*
 * Observer for the signature save request. Success calls saveSignature on the edit view, and
 * failure calls onSaveFailed.
 */
package com.spring.happy.userinfo;

import app.ui.mvp.base.BaseObserver;
import app.ui.reference.SignatureEditView;

/** The answer to saving the signature. */
public class SaveCallback extends BaseObserver {
    public final SignaturePresenterImpl presenter;
    public final SignatureEditView editView;

    public SaveCallback(SignaturePresenterImpl presenter, SignatureEditView view) {
        super(view);
        this.presenter = presenter;
        this.editView = view;
    }

    @Override
    public void onSuccess(Object o) {
        editView.saveSignature();
    }

    @Override
    public void onFailure(int code, String msg) {
        // super.onFailure is not called, so the base observer's default failure handling is
        // skipped and the view reports the failure itself.
        editView.onSaveFailed();
    }
}
