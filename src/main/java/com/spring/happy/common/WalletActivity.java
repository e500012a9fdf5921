/*
 * Shows the gold balance and starts a WeChat Pay top-up. The recharge button sends the typed
 * amount to the server to create an order. pay copies that order's fields into a PayReq and hands
 * it to the WeChat app, stopping with a toast when WeChat is not installed. The balance itself is
 * requested in onResume rather than initView.
 */
package com.spring.happy.common;

import android.widget.EditText;
import android.widget.TextView;

import com.spring.happy.R;
import com.spring.happy.bean.AccountBean;
import com.spring.happy.bean.WeChatPayBean;
import com.spring.happy.userinfo.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import app.chat.gift.chat.BasePresenter;
import app.common.util.toast.ToastUtil;
import app.ui.mvp.base.BaseObserver;

/** The wallet: the gold balance from the server; topping up goes through WeChat Pay only. */
public class WalletActivity extends BaseActivity<BasePresenter> {
    public TextView balanceText;
    public EditText amountInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        titleView.setText("我的钱包");
        balanceText = findViewById(R.id.wallet_balance);
        amountInput = findViewById(R.id.wallet_amount);
        // The amount typed becomes a server order; its fields go to WeChat, which answers WXPayEntryActivity.
        findViewById(R.id.wallet_recharge).setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            // The trimmed text is sent as typed, with no parsing into a number on this side.
            params.put("amount", amountInput.getText().toString().trim());
            presenter.subscribe(presenter.api.wxPayGenerate(params), new BaseObserver(this) {
                @Override
                public void onSuccess(Object o) {
                    pay(((WeChatPayBean) o).getDatas());
                }
            });
        });
    }

    /**
     * Every field comes from the server order unchanged, including the signature.
     */
    public void pay(WeChatPayBean.DatasBean order) {
        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.sign = order.getSign();
        // The API object is created and registered with the order's own appId, so each order
        // brings the app id it was made for.
        IWXAPI api = WXAPIFactory.createWXAPI(this, order.getAppId());
        // Checks for the WeChat app after the request is built but before registering, so nothing
        // is registered or sent when it is missing.
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("请先安装微信");
            return;
        }
        api.registerApp(order.getAppId());
        api.sendReq(req);
    }

    /** Read on every return too, so the balance is fresh after WeChat and WXPayEntryActivity close. */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.subscribe(presenter.api.queryMemberAccount(), new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
                balanceText.setText(((AccountBean) o).getDatas().getGoldCoin());
            }
        });
    }
}
