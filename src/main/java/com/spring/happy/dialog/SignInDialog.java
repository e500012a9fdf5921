/*
 * Centered popup whose layout resource is supplied by the caller, in the constructor or through
 * setLayoutID, because getImplLayoutId simply returns the stored id. When the popup is created,
 * onCreate looks up the views by id. It then wires the close button and the sign-in button to
 * listener objects built around this dialog, which can reach its public view fields. setDoneText
 * writes the completion text only once onCreate has found that view; before then the call does
 * nothing.
 */
package com.spring.happy.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.CenterPopupView;
import com.spring.happy.R;

import app.main.core.listener.CloseClickListener;
import app.main.core.listener.SignInClickListener;

public final class SignInDialog extends CenterPopupView {

    // 核心状态字段
    public static final int INITIAL_STATE = 0;
    /**
     * Layout resource id handed to the popup library through getImplLayoutId, so it must be set
     * before the popup builds its content.
     */
    public int layoutId;
    public boolean hasSigned;

    // UI 组件声明
    public ConstraintLayout rootLayout;
    public LinearLayout contentLayout;
    public TextView statusText;
    public LinearLayout signInButton;
    public TextView doneText;
    public ImageView closeIcon;
    public OnSignInListener listener;

    public final void setHasSigned(boolean hasSigned) {
        this.hasSigned = hasSigned;
    }

    public final void setLayoutID(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getImplLayoutId() {
        return this.layoutId;
    }

    public final int getLayoutID() {
        return this.layoutId;
    }

    public final void setOnSignInListener(OnSignInListener l) {
        this.listener = l;
    }

    @Override
    public void onCreate() {
        this.rootLayout = (ConstraintLayout) this.findViewById(R.id.sign_in_dialog_root_layout);
        this.contentLayout = (LinearLayout) this.findViewById(R.id.sign_in_content_layout);
        this.statusText = (TextView) this.findViewById(R.id.sign_in_check_text);
        this.signInButton = (LinearLayout) this.findViewById(R.id.sign_in_bt);
        this.doneText = (TextView) this.findViewById(R.id.dialog_done_text);
        this.closeIcon = (ImageView) this.findViewById(R.id.dialog_head_image);
        ImageView closeBt = (ImageView) this.findViewById(R.id.dialog_close_bt);
        closeBt.setOnClickListener(new CloseClickListener(this));
        LinearLayout signInBt = this.signInButton;
        if (signInBt != null) {
        	signInBt.setOnClickListener(new SignInClickListener(this));
        }
    }

    /**
     * 设置签到成功显示文案
     */
    public final void setDoneText(String str) {
        // Copies the field to a local and returns silently while it is null, that is before
        // onCreate or when the layout has no dialog_done_text.
        TextView doneText = this.doneText;
        if (doneText != null) {
            doneText.setText(str);
        }
    }

    /**
     * The id given here is what getImplLayoutId reports unless setLayoutID replaces it later.
     */
    public SignInDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public interface OnSignInListener {
    }
}
