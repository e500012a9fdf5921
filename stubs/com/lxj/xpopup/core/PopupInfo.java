// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core): how a popup is shown, with the fields its callers set, under their names.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public int popupType;
    public int 不知不觉中开始有了期待;
    public Boolean dismissOnTouchOutside;
    public Boolean 그대를;
    public Boolean dismissOnBackPressed;
    public Boolean 等都有重要的参考意义;
    public boolean autoOpenSoftInput;
    public XPopupCallback callback;
    public View anchorView;
    public Boolean hasShadow;
    public boolean isLightStatusBar;
    public Boolean fix;
}
