package app.core.mvp.presenter;

import android.os.CountDownTimer;

import com.spring.happy.login.LoginByPhoneActivity;

/**
 * Shows the seconds left on the send-code button; when the time is up a new code may be asked for.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final LoginByPhoneActivity activity;

    public CodeCountDownTimer(LoginByPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tv_login_sendcode.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        activity.tv_login_sendcode.setText("获取验证码");
        activity.sendVcode = false;
    }
}
