/*
 * Opens a comment-entry popup on top of the bottom comment dialog when clicked. The new input
 * dialog gets a release listener and a popup callback, each holding both dialogs, and it is shown
 * with outside-tap dismissal and the soft keyboard opened automatically.
 */
package app.ui.hello.click.reply;

import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.spring.happy.dialog.BottomCommentDialog;
import com.spring.happy.dialog.BottomCommentInputDialog;

import com.lxj.xpopup.core.PopupInfo;
import support.lang.internal.Logger;

public final class CommentInputClickListener implements View.OnClickListener {
    public final BottomCommentDialog dialog;

    public CommentInputClickListener(BottomCommentDialog BottomCommentDialog) {
        this.dialog = BottomCommentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int commentFlag = BottomCommentDialog.commentFlag;
        Logger.requireNonNull(dialog, "this$0");
        // A fresh input dialog is created on every click; no earlier instance is reused.
        BottomCommentInputDialog dialog2 = new BottomCommentInputDialog(dialog.getContext());
        dialog2.setOnReleaseClickListener(new ReleaseClickListener(dialog2, dialog));
        dialog.getContext();
        PopupInfo popupConfig = new PopupInfo();
        popupConfig.dismissOnTouchOutside = Boolean.TRUE;
        popupConfig.autoOpenSoftInput = true;
        popupConfig.callback = new ResponseCallback(dialog2, dialog);
        boolean isCenterPopup = (Object) dialog2 instanceof CenterPopupView;
        // The settings are attached before show() so the popup opens with outside-tap dismissal
        // and auto keyboard already in effect.
        dialog2.popupInfo = popupConfig;
        dialog2.show();
    }
}
