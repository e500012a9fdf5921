package com.spring.happy.main;

import ChatHelper.feature.common.base.ActivityLifecycleTracker;
import ChatHelper.feature.common.base.PageBinder;
import ChatHelper.feature.common.model.MessageGsonHolder;
import ChatHelper.feature.common.model.AppConfig;

/**
 * 主页搜索
 */
public class SearchActivity extends AppConfig implements PageBinder {
    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        // The page content comes from the activity_search layout resource.
        return R.layout.activity_search;
    }

    @Override
    public MessageGsonHolder createHolder() {
        // Each call builds a new tracker bound to this activity instance.
        return new ActivityLifecycleTracker(this);
    }
}
