package com.spring.happy.conversation;

import android.view.View;

import com.spring.happy.bean.STSCertBean;

import app.ui.main.base.AppConfig;
import app.ui.main.base.MessageGsonHolder;
import app.ui.main.contract.ChatPresenter;
import app.ui.main.contract.ChatView;

/**
 * Implements ChatView and handles view clicks itself; its presenter is a ChatPresenter bound to
 * this activity.
 */
public class ChatXActivity extends AppConfig implements ChatView, View.OnClickListener {

  @Override
  public MessageGsonHolder createPresenter() {
    // A new presenter is built on each call, holding this activity as its view.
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

  }

  @Override
  public void showCert(STSCertBean.DatasBean datamap) {

  }

  @Override
  public void onClick(View v) {

  }
}
