/*
 * Binds two switches to stored boolean settings. Each switch starts from the stored value, with
 * ring defaulting on and vibrate off, and every flip is written back through the presenter at
 * once, with no separate save step.
 */
package com.spring.happy.common;

import android.widget.CompoundButton;

import com.spring.happy.R;
import com.spring.happy.userinfo.BaseActivity;

import app.chat.gift.chat.BasePresenter;

/** Private-chat settings: ring and vibrate on a new message while the chat page is not open. */
public class PrivateChatSettingActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_private_chat_setting;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        titleView.setText("私聊设置");
        bind(findViewById(R.id.switch_chat_ring), "chat_ring", true);
        bind(findViewById(R.id.switch_chat_vibrate), "chat_vibrate", false);
    }

    /**
     * The stored state is applied before the listener is attached, so loading a value does not
     * trigger a write of that same value.
     */
    private void bind(CompoundButton toggle, String key, boolean defaultValue) {
        toggle.setChecked(getBoolean(key, defaultValue));
        toggle.setOnCheckedChangeListener((button, checked) -> presenter.saveBoolean(key, checked));
    }
}
