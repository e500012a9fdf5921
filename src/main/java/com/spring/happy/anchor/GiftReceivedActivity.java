/*
 * Screen that passes the "anchor_id" extra of its starting intent to GiftReceivedAdapter.show,
 * using a plain BasePresenter and a fixed layout.
 */
package com.spring.happy.anchor;

import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;

public class GiftReceivedActivity extends BaseActivity {

    @Override public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override public int getLayoutId() {
        return 2131492927;
    }

    @Override public void initView() {
        GiftReceivedAdapter.show(this, getIntent().getStringExtra("anchor_id"));
    }
}
