/*
 * Search screen that gives its base activity a layout resource and a presenter built around
 * itself, and leaves view setup empty.
 */
package com.spring.happy.main;

import ChatHelper.feature.common.base.ActivityLifecycleTracker;
import ChatHelper.feature.common.base.PageBinder;
import app.chat.gift.chat.BasePresenter;
import com.spring.happy.R;
import com.spring.happy.userinfo.BaseActivity;

/**
 * 主页搜索
 */
public class SearchActivity extends BaseActivity implements PageBinder {
    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is handed this activity as its constructor argument.
        return new ActivityLifecycleTracker(this);
    }
}
