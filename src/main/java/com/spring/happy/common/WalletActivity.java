package com.spring.happy.common;

import android.widget.TextView;

import com.spring.happy.R;
import com.spring.happy.bean.AccountBean;
import com.spring.happy.userinfo.BaseActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.chat.gift.chat.MessageGsonHolder;
import app.common.util.toast.ToastUtil;
import app.ui.mvp.base.BaseObserver;

/** The wallet: the gold balance from the server; topping up goes through WeChat Pay only. */
public class WalletActivity extends BaseActivity<MessageGsonHolder> {
    public TextView balanceText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        titleView.setText("我的钱包");
        balanceText = findViewById(R.id.wallet_balance);
        findViewById(R.id.wallet_recharge).setOnClickListener(v -> {
            if (!WXAPIFactory.createWXAPI(this, null).isWXAppInstalled()) {
                ToastUtil.show("请先安装微信");
            }
        });
        presenter.subscribe(presenter.api.queryMemberAccount(), new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
                balanceText.setText(((AccountBean) o).getDatas().getGoldCoin());
            }
        });
    }
}
