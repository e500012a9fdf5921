/*
 * Second login step: the user types a code for the phone number passed in the "phoneNum" intent
 * extra, and completing the code input triggers a login through the presenter. A 60-second
 * countdown starts when the view is initialised. While it runs, the submit button is ignored;
 * after it ends, a click requests a new SMS code for the same number and restarts the countdown.
 * The timer is shared between startCountDown, onClick and onDestroy. onLoginResult sends a user id
 * of "0" to gender selection and any other id to the main screen.
 */
package com.spring.happy.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spring.happy.MainActivity;
import com.spring.happy.R;
import com.spring.happy.userinfo.GenderSelectActivity;
import com.spring.happy.widget.CodeEditText;

import com.spring.happy.userinfo.BaseActivity;
import app.core.mvp.base.LoginView;
import app.core.mvp.presenter.SmsCallback;
import app.core.mvp.presenter.LoginPresenter;
import androidx.core.content.ContextCompat;

public class LoginByAuthCodeActivity extends BaseActivity implements CodeEditText.OnTextFinishListener, View.OnClickListener, LoginView {

    public CodeEditText codeInput; //输入的验证码
    public String phoneNumber; // 上个页面传递过来的手机号
    public CountDownTimer countDownTimer;
    public LinearLayout submitButton;
    public TextView countdownText, resendText;
    /**
     * True while the countdown runs and false once it ends. onClick requests a new code only while
     * it is false, and startCountDown sets it back to true.
     */
    public boolean resendEnabled = true;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    //开始计时
    public void startCountDown() {
        // 重置状态
        resendEnabled = true;
        countdownText.setVisibility(View.VISIBLE); // 显示倒计时
        int disabledColor = ContextCompat.getColor(this, R.color.black_color_FFF); // 获取倒计时期间的文字颜色
        resendText.setTextColor(disabledColor); // 设置为不可用颜色

        // 创建倒计时。 注意：CountDownTimer构造函数参数单位为毫秒，所以 60秒 = 60000ms
        countDownTimer = new CountDownTimer(60 * 1000, 1000) { // 总时长60秒，每秒回调一次
            // Called about once per second. The integer division truncates, so 59,400 ms remaining
            // is shown as "59s".
            @Override
            public void onTick(long millisUntilFinished) {
                // 每秒更新一次UI，显示剩余秒数
                countdownText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // 倒计时结束
                resendEnabled = false;
                countdownText.setVisibility(View.GONE); // 隐藏倒计时
                resendText.setTextColor(Color.WHITE); // 恢复为可用颜色
            }
        };
        // 启动倒计时
        countDownTimer.start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.login_code_activity_layout;
    }

    @Override
    public void initView() {

        codeInput = findViewById(R.id.login_code_edit_text);
        // 监听验证码输入
        codeInput.setOnTextFinishListener(this);
        // 获取传递过来的手机号
        phoneNumber = getIntent().getStringExtra("phoneNum");

        // startCountDown uses both of these text views, so they must be looked up before it runs
        // at the end of this method.
        resendText = findViewById(R.id.login_by_code_resend_text);
        countdownText = findViewById(R.id.login_by_code_second_text);
        // 重新获取验证码按钮
        submitButton = findViewById(R.id.login_code_bt);
        submitButton.setOnClickListener(this);
        // 开始倒计时
         startCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止计时
        if (countDownTimer != null) {
            // Cancelling stops further onTick and onFinish callbacks, which would otherwise keep
            // updating the views of a destroyed activity.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.login_code_bt) {
            if (!resendEnabled) {
                // 倒计时结束后点击，重新请求验证码
                LoginPresenter presenter = (LoginPresenter) this.presenter;
                // subscribe pairs the sendSms request for the same phone number with an
                // SmsCallback built on the presenter.
                presenter.subscribe(presenter.api.sendSms(phoneNumber, "0"), new SmsCallback(presenter));
                // 重新开始倒计时
                startCountDown();
            }
        }
    }

    /**
     * CodeEditText calls this when input is complete. The full code text and the phone number from
     * the intent are passed to the presenter's login.
     */
    @Override
    public void onTextFinish(CharSequence text, int length) {
        ((LoginPresenter) presenter).login(phoneNumber, text.toString());
    }

    @Override
    public void onLoginResult(String userId) {
        // An id of "0" opens gender selection and leaves this activity on the back stack. Any
        // other id clears the task so MainActivity becomes the new root, and this activity
        // finishes.
        if ("0".equals(userId)) {
            Intent intent = new Intent(this, GenderSelectActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

}
