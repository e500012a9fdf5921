// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core): a popup laid out just below the popup info's anchorView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View anchor = shownInfo == null ? null : shownInfo.anchorView;
        if (anchor == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int[] anchorLocation = new int[2];
        int[] ownLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        getLocationInWindow(ownLocation);
        int width = contentView.getMeasuredWidth();
        int x = anchorLocation[0] - ownLocation[0];
        // The popup always goes just below the anchor in this stub; XPopup's AttachPopupView moves
        // it above the anchor when there is too little room below.
        int y = anchorLocation[1] - ownLocation[1] + anchor.getHeight();
        if (x + anchor.getWidth() / 2 > getWidth() / 2) {
            x += anchor.getWidth() - width;
        }
        x = Math.max(0, Math.min(x, getWidth() - width));
        contentView.layout(x, y, x + width, y + contentView.getMeasuredHeight());
    }
}
