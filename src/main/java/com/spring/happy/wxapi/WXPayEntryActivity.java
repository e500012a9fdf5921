/*
 * Receives results that the WeChat Open SDK sends back to the app after a payment, logs the
 * outcome and then closes itself. onCreate builds the SDK handle and passes the launching intent
 * to handleIntent, which dispatches to onReq or onResp on this class. onNewIntent does the same
 * for intents delivered to an instance that already exists.
 */
package com.spring.happy.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ChatHelper.ChatHelper.ConfigUtils.ConfigUtils.Logger;

import android.app.Activity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are logged. Code 0 logs success, -1 logs failure with the code and
        // errStr, -2 logs cancellation, and any other code logs nothing.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:
                    Logger.log("支付成功");
                    break;
                case -1:
                    Logger.log("支付失败::errCode" + baseResp.errCode + ",msg=" + baseResp.errStr);
                    break;
                case -2:
                    Logger.log("支付取消");
                    break;
            }
        }
        // Runs for every response, whether it is a payment or not, so the activity is closed once
        // the result has been handled.
        finish();
    }
}
