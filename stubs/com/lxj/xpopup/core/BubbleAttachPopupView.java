// Stand-in for XPopup's BubbleAttachPopupView (com.lxj.xpopup.core): an attached popup, as the app's bubble menu extends it.
package com.lxj.xpopup.core;

import android.content.Context;

public class BubbleAttachPopupView extends AttachPopupView {
    public BubbleAttachPopupView(Context context) {
        super(context);
    }
}
