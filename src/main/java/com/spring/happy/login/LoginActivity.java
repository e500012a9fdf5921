/*
 * Serves as its own click listener for two buttons. One opens LoginByPhoneActivity; the other
 * checks the typed number and asks the server for an SMS code through an SmsCallback built on the
 * presenter. startCountdown, reached through LoginView, does not count down here: it opens
 * LoginByAuthCodeActivity with the number read again from the field. A long press on the title
 * opens EnvironmentChoiceDialog.
 */
package com.spring.happy.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.spring.happy.R;
import com.spring.happy.dialog.EnvironmentChoiceDialog;
import com.spring.happy.userinfo.BaseActivity;

import ChatHelper.common.ConfigUtils.presenter.PresenterProvider;
import app.common.util.toast.ToastUtil;
import app.core.mvp.base.LoginView;
import app.core.mvp.presenter.LoginPresenter;
import app.core.mvp.presenter.SmsCallback;
import app.core.mvp.util.AppUtils;

/**
 * The login entry: asks for an SMS code for the typed number and goes on to the code screen, or
 * opens the phone-and-code screen; a long press on the title switches the server.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {
    public EditText phoneEdit;
    public EnvironmentChoiceDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initView() {
        phoneEdit = findViewById(R.id.et_login_phone);
        findViewById(R.id.tv_login_get_code).setOnClickListener(this);
        findViewById(R.id.tv_login_by_phone).setOnClickListener(this);
        titleView.setOnLongClickListener(v -> {
            // Each long press creates a new dialog and stores it in the field, replacing the
            // previous one.
            dialog = new EnvironmentChoiceDialog(this, new PresenterProvider(this));
            dialog.show();
            return true;
        });
    }

    /**
     * Only two views are registered, so any click other than the phone-login button is treated as
     * the get-code button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login_by_phone) {
            startActivity(new Intent(this, LoginByPhoneActivity.class));
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        // An invalid number stops here, before any request is sent.
        if (!AppUtils.isValid(phone)) {
            ToastUtil.show("请输入正确手机号");
            return;
        }
        presenter.subscribe(presenter.api.sendSms(phone, "0"), new SmsCallback(presenter));
    }

    @Override
    public void startCountdown() {
        // Re-reads the field rather than keeping the number that was sent, so an edit made while
        // the request was in flight is what gets passed on.
        startActivity(new Intent(this, LoginByAuthCodeActivity.class)
                .putExtra("phoneNum", phoneEdit.getText().toString().trim()));
    }
}
