package com.spring.happy.common;

import android.widget.RelativeLayout;

import com.spring.happy.R;

import com.spring.happy.userinfo.BaseActivity;

/**
 * Static help screen that only sets its title over the layout.
 */
public final class HelpCenterActivity extends BaseActivity {

    @Override
    public void initView() {
        titleView.setText("帮助中心");
        RelativeLayout onlineServiceView = (RelativeLayout) findViewById(R.id.online_service);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }
}
