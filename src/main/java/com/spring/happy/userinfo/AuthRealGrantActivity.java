/*
 * Sets the title and wires the done button of an authorization statement screen whose layout id is
 * returned by getLayoutId.
 */
package com.spring.happy.userinfo;

import android.view.View;
import android.widget.TextView;

import com.spring.happy.R;

import com.spring.happy.userinfo.BaseActivity;
import app.ui.core.listener.GrantDoneClickListener;
import support.lang.internal.Logger;

public final class AuthRealGrantActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 2131492915;
    }

    @Override
    public void initView() {
        titleView.setText("授权声明");
        final View view = findViewById(R.id.tvDone);
        Logger.requireNonNull(view, "findViewById(R.id.tvDone)");
        // The cast requires the tvDone view in this layout to be a TextView; any other view type
        // fails the cast when initView runs.
        final TextView tvDone = (TextView) view;
        tvDone.setOnClickListener(new GrantDoneClickListener(this));
    }
}
