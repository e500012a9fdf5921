// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core): how a popup is shown, with the fields its callers set.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public int popupType;
    public Boolean dismissOnTouchOutside;
    public Boolean dismissOnBackPressed;
    public boolean autoOpenSoftInput;
    public XPopupCallback callback;
    public View anchorView;
    public Boolean hasShadow;
    public boolean isLightStatusBar;
    public Boolean fix;
}
