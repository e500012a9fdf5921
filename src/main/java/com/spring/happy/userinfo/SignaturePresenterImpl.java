package com.spring.happy.userinfo;

import app.chat.gift.chat.MessageGsonHolder;
import app.ui.reference.SignatureEditView;

/** The presenter of the signature editor. */
public class SignaturePresenterImpl extends MessageGsonHolder<SignatureEditView> {

    public SignaturePresenterImpl(SignatureEditView view) {
        super(view);
    }
}
