/*
 * A bottom popup holding one text field and a release button. The caller sets the release
 * listener, which is attached in onCreate, and reads the trimmed text back through getContent. Set
 * the listener before the popup is created, since a later call is never attached.
 */
package com.spring.happy.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.BottomPopupView;
import com.spring.happy.R;

/** The comment input above the keyboard: a text field and the release button. */
public class BottomCommentInputDialog extends BottomPopupView {
    public View.OnClickListener onReleaseClickListener;
    public EditText input;

    public BottomCommentInputDialog(Context context) {
        super(context);
    }

    public void setOnReleaseClickListener(View.OnClickListener listener) {
        this.onReleaseClickListener = listener;
    }

    /**
     * Reads the field found in onCreate, so it only works after the popup has been created.
     */
    public String getContent() {
        return input.getText().toString().trim();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment_input;
    }

    @Override
    protected void onCreate() {
        input = findViewById(R.id.et_comment);
        // Attaches whatever listener is stored at this moment; if none is stored, the button has
        // no click action.
        findViewById(R.id.tv_release).setOnClickListener(onReleaseClickListener);
    }
}
