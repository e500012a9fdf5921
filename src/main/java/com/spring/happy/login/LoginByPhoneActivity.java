/*
 * Drives a phone-number login screen. The user enters an 11-character phone number, requests an
 * SMS code, enters a 4-character code and logs in through LoginPresenter. Text watchers restyle
 * the send and login buttons once input reaches those lengths, and onClick validates the input
 * before calling the presenter. startCountdown, onNext, onChannelReady and onVersionChecked are
 * overridden callbacks. onChannelReady stores the channel and requests the version check, whose
 * result may set AppConfig.versionVerified before jump picks the next screen.
 */
package com.spring.happy.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spring.happy.MainActivity;
import com.spring.happy.R;
import com.spring.happy.bean.VersionBean;
import com.spring.happy.userinfo.GenderSelectActivity;

import java.util.Objects;

import app.common.util.toast.ToastUtil;
import app.main.ui.api.ApiClient;
import com.spring.happy.userinfo.BaseActivity;
import app.core.mvp.base.LoginView;
import com.happy.module.config.AppConfig;
import app.core.mvp.presenter.CodeCountDownTimer;
import app.core.mvp.presenter.LoginPresenter;
import app.core.mvp.presenter.SmsCallback;
import app.core.mvp.presenter.VersionCallback;
import app.core.mvp.util.AppUtils;
import app.base.view.click.guard.utils.ClickUtils;
import com.channel.sdk.core.reader.util.ChannelUtils;

public class LoginByPhoneActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginView {

    public EditText et_login_phone;
    public EditText et_login_code;
    public TextView tv_login_sendcode;
    public TextView tv_login_null;
    public LinearLayout ll_title;

    public CountDownTimer timer;
    /**
     * Once startCountdown sets this flag, taps on the send-code button return before any request
     * is made.
     */
    public boolean sendVcode = false;//获取验证码后只能点一次

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone_;
    }

    @Override
    public void initView() {
        titleView.setText("手机号登录");

        et_login_phone = findViewById(R.id.et_login_phone);
        et_login_code = findViewById(R.id.et_login_code);
        tv_login_sendcode = findViewById(R.id.tv_login_sendcode);
        tv_login_null = findViewById(R.id.tv_login_null);
        ll_title = findViewById(R.id.ll_title);

        et_login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                log("s=" + charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                log("sss="+editable.toString());
                // Only exactly 11 characters switches to the highlighted background, so 10
                // characters keeps the plain one. This only changes the look; onClick still
                // validates the number.
                if (editable.toString().length() == 11) {
                    tv_login_sendcode.setBackgroundResource(R.drawable.bg_corners_weather_gradual_change);
                } else {
                    tv_login_sendcode.setBackgroundResource(R.drawable.bg_corners_view);
                }
            }
        });

        et_login_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same styling rule for the login button, keyed to exactly 4 code characters.
                if (editable.toString().length() == 4) {
                    tv_login_null.setBackgroundResource(R.drawable.bg_corners_weather_gradual_change);
                } else {
                    tv_login_null.setBackgroundResource(R.drawable.bg_corners_view);
                }
            }
        });


        tv_login_sendcode.setOnClickListener(this);
        tv_login_null.setOnClickListener(this);
        ll_title.setOnClickListener(this);
    }


    /**
     * Holds the channel string passed to onChannelReady. jump sends the value "0" to gender
     * selection; the initial "-1" or any other value goes to MainActivity.
     */
    public String uuid = "-1";


    @Override
    public void onChannelReady(String channel) {
        uuid = channel;
        LoginPresenter presenter = this.presenter;
        // Throws NullPointerException when the presenter's api is null, stopping before the
        // version request. The request itself goes through ApiClient's service.
        Objects.requireNonNull(presenter.api);
        presenter.subscribe( ApiClient.getInstance().getService().getVersion(),new VersionCallback(presenter,presenter.view));
    }

    @Override
    public void onClick(View view) {
        // A tap that the guard reports as a rapid repeat is dropped before any view-specific
        // handling.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login_sendcode:
                if (sendVcode) return;
                String phone = et_login_phone.getText().toString().trim();
                // Checks run in order and the first failure shows a toast and returns. An empty
                // field reports "empty", while a non-empty value that is not 11 characters or
                // fails AppUtils.isValid reports "invalid".
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("手机号不能为空");
                    return;
                } else if (phone.length() != 11 || !AppUtils.isValid(phone)) {
                    ToastUtil.show("请输入正确手机号");
                    return;
                }
                LoginPresenter presenter = this.presenter;
                presenter.subscribe( presenter.api.sendSms(phone,"0"),new SmsCallback(presenter));

                break;
            case R.id.tv_login_null:
                // Login checks the phone with the same rules as sending, then checks that the code
                // is non-empty and exactly 4 characters. Only when all checks pass does
                // presenter1.login run; otherwise a single toast names the first problem.
                String phone2 = et_login_phone.getText().toString().trim();
                String code = et_login_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone2)) {
                    ToastUtil.show("手机号不能为空");
                } else if (phone2.length() != 11 || !AppUtils.isValid(phone2)) {
                    ToastUtil.show("请输入正确手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("验证码不能为空");
                } else if (code.length() != 4) {
                    ToastUtil.show("验证码位数不够");
                } else {
                    LoginPresenter presenter1 = this.presenter;
                    presenter1.login(phone2,code);
                }
                break;
            case R.id.ll_title:
                et_login_phone.requestFocus();
                break;
        }
    }

    @Override
    public void startCountdown() {
        sendVcode = true;
        // A total of 60000 ms with a 1000 ms interval gives about 60 ticks. The timer is kept in a
        // field so that onDestroy can cancel it.
        timer = new CodeCountDownTimer(this, 60000L, 1000L);
        timer.start();
    }

    @Override
    public void onNext() {
        jump();

    }

    @Override
    public void onVersionChecked(VersionBean.DatasBean data) {
        String isVerify = data.getIsVerify();
        String version = data.getVersion();
        String versionCode = data.getVersionCode();

        String packageName = getPackageName();
        String channel = ChannelUtils.getChannel(this);
        // For example, with the package name com.spring.happy and a channel x, this builds
        // "com.spring.happy_x", which must equal the server's version string exactly.
        String temp = packageName + "_" + channel;
        long timestamp = AppUtils.getTimestamp(this);

        log("temp=" + temp + ",channel=" + channel + ",versionCode=" + timestamp);
        if (temp.equals(version)) {
            // Long.valueOf throws NumberFormatException for a non-numeric versionCode, which would
            // skip jump. The flag is set only when the names and timestamps match and isVerify is
            // anything other than "0", including null.
            if (timestamp == Long.valueOf(versionCode)) {
                if (!"0".equals(isVerify)) {
                    AppConfig.versionVerified = true;
                }
            }
        }
        // jump runs whether or not the check matched, so a mismatch leaves
        // AppConfig.versionVerified untouched.
        jump();
    }

    public final void jump() {
        if ("0".equals(uuid)) {
            startActivity(new Intent(this, GenderSelectActivity.class));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // Together, CLEAR_TASK and NEW_TASK remove the login screens from the back stack, so
            // Back from MainActivity cannot return here. The gender path keeps this activity open
            // instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from ticking into a destroyed activity. Nulling the field
        // keeps a second call from cancelling again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
