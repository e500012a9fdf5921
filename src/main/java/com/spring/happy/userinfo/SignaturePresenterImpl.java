/*
 * Presenter for the signature editor. It adds nothing to BasePresenter except fixing the view type
 * to SignatureEditView.
 */
package com.spring.happy.userinfo;

import app.chat.gift.chat.BasePresenter;
import app.ui.reference.SignatureEditView;

/** The presenter of the signature editor. */
public class SignaturePresenterImpl extends BasePresenter<SignatureEditView> {

    public SignaturePresenterImpl(SignatureEditView view) {
        super(view);
    }
}
