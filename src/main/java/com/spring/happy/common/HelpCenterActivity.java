/*
 * Sets the help screen title and makes the online-service row open the chat screen on a fixed
 * one-to-one conversation, flagged as opened from help.
 */
package com.spring.happy.common;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.spring.happy.R;

import com.spring.happy.conversation.ChatActivity;
import com.spring.happy.userinfo.BaseActivity;

/**
 * Help screen: its title, and the 在线客服 row that opens the chat with customer service (member "10001").
 */
public final class HelpCenterActivity extends BaseActivity {

    @Override
    public void initView() {
        titleView.setText("帮助中心");
        RelativeLayout onlineServiceView = (RelativeLayout) findViewById(R.id.online_service);
        // The conversation ID is the user id 10001 with a c2c_ prefix, so both extras must change
        // together.
        onlineServiceView.setOnClickListener(v -> startActivity(new Intent(this, ChatActivity.class).putExtra("isFromHelp", true)
                .putExtra("conversationID", "c2c_10001").putExtra("c2c_user_id", "10001")
                .putExtra("c2c_show_name", "在线客服").putExtra("c2c_face_url", "")));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }
}
