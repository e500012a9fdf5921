/*
 * A centered popup with a phone field, a code field, a send-code button, cancel and confirm.
 * Sending the code is handed to PhoneBindClickListener, which gets the dialog itself and can reach
 * its public fields. Confirm checks only that the code is not empty, then passes the trimmed phone
 * and code, with the dialog, to the callback; the dialog stays open, so closing it is up to the
 * callback. Dismissing interrupts the countdown thread if one is set.
 */
package com.spring.happy.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.spring.happy.R;

import app.common.util.toast.ToastUtil;
import app.ui.hello.click.reply.CountDownThread;
import app.ui.hello.click.reply.PhoneBindClickListener;

/**
 * Binds a phone number: the typed number gets an SMS code (with a countdown on the button), then
 * number and code go to the callback.
 */
public class BindPhoneDialog extends CenterPopupView {
    /** Seconds before another code can be asked for. */
    public static int defaultValue = 60;
    /** True while the countdown runs. */
    public boolean binding;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeView;
    public BindPhoneCallback callback;
    /**
     * Never assigned in this class; onDismiss interrupts it whenever it is set.
     */
    public CountDownThread countDownThread;

    public interface BindPhoneCallback {
        void onPhoneChanged(String phone);

        void onBind(BindPhoneDialog dialog, String phone, String code);
    }

    public BindPhoneDialog(Context context) {
        super(context);
    }

    public void setOnBindPhoneListener(BindPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_phone;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        phoneInput = findViewById(R.id.bind_phone_input);
        codeInput = findViewById(R.id.bind_code_input);
        sendCodeView = findViewById(R.id.bind_send_code);
        // The listener receives the dialog so it can read the phone field and drive the countdown
        // fields.
        sendCodeView.setOnClickListener(new PhoneBindClickListener(this));
        findViewById(R.id.bind_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bind_confirm).setOnClickListener(v -> {
            String phone = phoneInput.getText().toString().trim();
            String code = codeInput.getText().toString().trim();
            // The phone is not checked here. An empty code stops the bind, and with no callback
            // set confirm does nothing.
            if (code.isEmpty()) {
                ToastUtil.show("验证码不能为空");
            } else if (callback != null) {
                // Passes the dialog itself so the callback can dismiss it once binding succeeds.
                callback.onBind(this, phone, code);
            }
        });
    }

    @Override
    protected void onDismiss() {
        // Stops a running countdown so it does not outlive the popup.
        if (countDownThread != null) {
            countDownThread.interrupt();
        }
    }
}
