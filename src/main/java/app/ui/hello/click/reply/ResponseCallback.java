/*
 * An XPopupCallback that refreshes the comment sheet when the comment input popup is dismissed, so
 * a newly posted comment can appear. It refreshes on every dismissal, whether or not a comment was
 * sent.
 */
package app.ui.hello.click.reply;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.spring.happy.dialog.BottomCommentDialog;
import com.spring.happy.dialog.BottomCommentInputDialog;

/** When the comment input closes, the sheet under it reloads its comments. */
public final class ResponseCallback implements XPopupCallback {
    public final BottomCommentInputDialog input;
    public final BottomCommentDialog sheet;

    public ResponseCallback(BottomCommentInputDialog input, BottomCommentDialog sheet) {
        this.input = input;
        this.sheet = sheet;
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        // The dismissed popup argument is not read; the sheet refreshes however the input closed.
        sheet.refresh();
    }
}
