// Stand-in for XPopup's PositionPopupView (com.lxj.xpopup.core): callers only test popups against this type.
package com.lxj.xpopup.core;

import android.content.Context;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }
}
