/*
 * Handles the release tap in the comment input. Empty content shows a toast and sends nothing.
 * Otherwise the text is posted as a comment on the sheet's video through the sheet's presenter,
 * and the input closes only on a 200 response.
 */
package app.ui.hello.click.reply;

import android.view.View;

import com.spring.happy.dialog.BottomCommentDialog;
import com.spring.happy.dialog.BottomCommentInputDialog;

import app.common.util.toast.ToastUtil;
import app.ui.mvp.base.BaseObserver;

/** Release in the comment input: posts the comment on the sheet's video and closes the input. */
public final class ReleaseClickListener implements View.OnClickListener {
    public final BottomCommentInputDialog input;
    public final BottomCommentDialog sheet;

    public ReleaseClickListener(BottomCommentInputDialog input, BottomCommentDialog sheet) {
        this.input = input;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        String content = input.getContent();
        // The check is isEmpty on what getContent returns; only an empty string is stopped here.
        if (content.isEmpty()) {
            ToastUtil.show("请输入评论内容");
            return;
        }
        // The request goes through the sheet's presenter, so its failures reach that presenter's
        // view.
        sheet.presenter.subscribe(sheet.presenter.api.releaseVideoComment(content, sheet.videoId), new BaseObserver(sheet.presenter.view) {
            @Override
            public void onSuccess(Object o) {
                // Dismissing only on success leaves the input open when the post fails.
                input.dismiss();
            }
        });
    }
}
