package app.ui.hello.click.reply;

import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.spring.happy.dialog.BottomCommentDialog;

import support.lang.internal.Logger;

public final class CommentCloseClickListener implements View.OnClickListener {
    public final BottomCommentDialog dialog;

    public CommentCloseClickListener(BottomCommentDialog BottomCommentDialog) {
        this.dialog = BottomCommentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The click only calls dismiss on the comment dialog. The clicked view is not used.
        BottomPopupView popupView = dialog;
        int commentFlag = BottomCommentDialog.commentFlag;
        Logger.requireNonNull(popupView, "this$0");
        popupView.dismiss();
    }
}
