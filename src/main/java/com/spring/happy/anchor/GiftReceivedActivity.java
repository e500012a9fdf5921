package com.spring.happy.anchor;

import com.happy.module.base.BaseActivity;
import com.happy.module.base.BasePresenter;

public class GiftReceivedActivity extends BaseActivity {

    @Override public BasePresenter createPresenter() {
        return null;
    }

    @Override public int getLayoutId() {
        return 2131492927;
    }

    @Override public void initView() {

    }
}
