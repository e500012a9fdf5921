package com.spring.happy.userinfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.spring.happy.R;

import app.image.core.ImageLoader;
import app.image.core.ImageRequest;
import app.ui.core.base.BaseActivity;
import app.ui.core.listener.CancelAuthClickListener;
import app.ui.core.listener.DoneClickListener;
import compat.base.util.ResourceHelper;
import lib.runtime.util.NullChecks;

/**
 * Shows the current and the verified avatar side by side, plus a pass or fail message and buttons
 * chosen by the "authResult" intent extra.
 */
public final class AuthRealResultActivity extends BaseActivity {

    public ImageView currentAvatarView;
    public ImageView authAvatarView;
    public TextView statusTextView;
    public TextView confirmButton;
    public TextView cancelButton;

    @Override
    public void initView() {
        titleView.setText("认证结果");
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationIcon(2131230934);

        final Intent intent = getIntent();
        final String authAvatar = intent.getStringExtra("authAvatar");
        final String currentAvatar = intent.getStringExtra("currentAvatar");
        // A missing "authResult" extra counts as a failed verification.
        final boolean authResult = intent.getBooleanExtra("authResult", false);

        currentAvatarView = (ImageView) findViewById(R.id.current_avatar);
        authAvatarView = (ImageView) findViewById(R.id.current_avatar_auth);
        ImageView authBgView = (ImageView) findViewById(R.id.auth_bg);
        statusTextView = (TextView) findViewById(R.id.result);
        confirmButton = (TextView) findViewById(R.id.tvDone);
        cancelButton = (TextView) findViewById(R.id.cancel);

        // Both avatars use the same placeholder while loading.
        ImageRequest<Drawable> currentAvatarRequest = (ImageRequest) ImageLoader.with(this)
                .load(currentAvatar)
                .placeholder(2131231145);
        NullChecks.checkNotNull(currentAvatarView);
        currentAvatarRequest.into(currentAvatarView);
        ImageRequest<Drawable> authAvatarRequest = (ImageRequest) ImageLoader.with(this)
                .load(authAvatar)
                .placeholder(2131231145);
        NullChecks.checkNotNull(authAvatarView);
        authAvatarRequest.into(authAvatarView);

        NullChecks.checkNotNull(statusTextView);
        statusTextView.setText(authResult ? "当前头像已通过真人认证" : "当前头像未通过真人认证");
        NullChecks.checkNotNull(statusTextView);
        // Text colour follows the same flag as the message, so the two always agree.
        statusTextView.setTextColor(ResourceHelper.getColor(this, authResult ? 2131099962 : 2131099941));
        NullChecks.checkNotNull(confirmButton);
        // A pass hides the cancel button; a fail shows it with its own label and relabels the
        // confirm button for retrying.
        if (authResult) {
            confirmButton.setText("完成认证");
            NullChecks.checkNotNull(cancelButton);
            cancelButton.setVisibility(View.GONE);
        } else {
            confirmButton.setText("重新认证");
            NullChecks.checkNotNull(cancelButton);
            cancelButton.setVisibility(View.VISIBLE);
            NullChecks.checkNotNull(cancelButton);
            cancelButton.setText("取消认证");
        }

        NullChecks.checkNotNull(confirmButton);
        // The listener receives the flag, so one button handles both finishing and retrying.
        confirmButton.setOnClickListener(new DoneClickListener(authResult, this));
        NullChecks.checkNotNull(cancelButton);
        // Set in both branches, but while GONE the button gets no clicks.
        cancelButton.setOnClickListener(new CancelAuthClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return 2131492916;
    }
}
