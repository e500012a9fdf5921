/*
 * Hosts a chat screen whose presenter is created here, while the activity itself only reads its
 * intent during setup and shows progress when the presenter asks. When temporary credentials
 * arrive, the access key id, the secret and the security token are each passed to putField under
 * their own names.
 */
package com.spring.happy.conversation;

import android.view.View;

import com.spring.happy.bean.STSCertBean;

import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import app.module.main.conversation.ChatPresenter;
import app.module.main.conversation.ChatView;

public class ChatXActivity extends BaseActivity implements ChatView, View.OnClickListener {

  @Override
  public BasePresenter createPresenter() {
    return new ChatPresenter(this);
  }

  @Override
  public int getLayoutId() {
    return 2131492924;
  }

  @Override
  public void initView() {
    getIntent();
  }

  @Override
  public void showLoading() {
    showProgress();

  }

  @Override
  public void onStsCertReceived(STSCertBean.DatasBean datamap) {
    putField("STS_KEY_ID", datamap.getAccessKeyId());
    putField("STS_KEY_SECRET", datamap.getAccessKeySecret());
    putField("STS_SECURITY_TOKEN", datamap.getSecurityToken());

  }

  @Override
  public void onClick(View v) {

  }
}
