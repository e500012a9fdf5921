/*
 * Shows the result of an avatar authentication check, with the data passed in by the starting
 * Intent. initView reads two avatar URL extras and a boolean result, then loads both avatars with
 * Glide using the same placeholder. That boolean sets the status text, its color and the button
 * labels. It is also handed to DoneClickListener, so the action of the confirm button depends on
 * the result. The cancel button gets a CancelAuthClickListener in every case, even when the result
 * hides it.
 */
package com.spring.happy.userinfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.spring.happy.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.spring.happy.userinfo.BaseActivity;
import app.ui.core.listener.CancelAuthClickListener;
import app.ui.core.listener.DoneClickListener;
import androidx.core.content.ContextCompat;
import support.lang.internal.Logger;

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
        // If the authResult extra is missing it defaults to false, so the screen shows the failed
        // state with the cancel button visible.
        final boolean authResult = intent.getBooleanExtra("authResult", false);

        currentAvatarView = (ImageView) findViewById(R.id.current_avatar);
        authAvatarView = (ImageView) findViewById(R.id.current_avatar_auth);
        ImageView authBgView = (ImageView) findViewById(R.id.auth_bg);
        statusTextView = (TextView) findViewById(R.id.result);
        confirmButton = (TextView) findViewById(R.id.tvDone);
        cancelButton = (TextView) findViewById(R.id.cancel);

        // The current avatar and the authenticated avatar go into separate views, and both use the
        // same placeholder resource while their images load.
        RequestBuilder<Drawable> currentAvatarRequest = Glide.with(this)
                .load(currentAvatar)
                .placeholder(2131231145);
        Logger.requireNonNull(currentAvatarView, "currentAvatarView");
        currentAvatarRequest.into(currentAvatarView);
        RequestBuilder<Drawable> authAvatarRequest = Glide.with(this)
                .load(authAvatar)
                .placeholder(2131231145);
        Logger.requireNonNull(authAvatarView, "authAvatarView");
        authAvatarRequest.into(authAvatarView);

        Logger.requireNonNull(statusTextView, "statusTextView");
        statusTextView.setText(authResult ? "当前头像已通过真人认证" : "当前头像未通过真人认证");
        Logger.requireNonNull(statusTextView, "statusTextView");
        statusTextView.setTextColor(ContextCompat.getColor(this, authResult ? 2131099962 : 2131099941));
        Logger.requireNonNull(confirmButton, "confirmButton");
        // On a passed result the cancel button is set to GONE, so it takes no layout space. On a
        // failed result the confirm label changes and the cancel button is shown with its own
        // text.
        if (authResult) {
            confirmButton.setText("完成认证");
            Logger.requireNonNull(cancelButton, "cancelButton");
            cancelButton.setVisibility(View.GONE);
        } else {
            confirmButton.setText("重新认证");
            Logger.requireNonNull(cancelButton, "cancelButton");
            cancelButton.setVisibility(View.VISIBLE);
            Logger.requireNonNull(cancelButton, "cancelButton");
            cancelButton.setText("取消认证");
        }

        Logger.requireNonNull(confirmButton, "confirmButton");
        // The listener gets authResult, so this one button handles both finishing and
        // re-authenticating. The cancel listener below is attached in both branches, even though
        // the button is hidden when the check passed.
        confirmButton.setOnClickListener(new DoneClickListener(authResult, this));
        Logger.requireNonNull(cancelButton, "cancelButton");
        cancelButton.setOnClickListener(new CancelAuthClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return 2131492916;
    }
}
