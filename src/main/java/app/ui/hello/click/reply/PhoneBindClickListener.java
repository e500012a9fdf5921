/*
 * Validates the phone number typed into the bind-phone dialog and, if it passes, reports it and
 * starts a countdown thread. The dialog's binding flag gates the whole click: while it is true,
 * clicks do nothing. It is set just before the countdown thread is created and stored on the
 * dialog.
 */
package app.ui.hello.click.reply;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.spring.happy.dialog.BindPhoneDialog;

import app.common.util.toast.ToastUtil;
import com.blankj.utilcode.util.RegexUtils;
import support.lang.internal.Logger;

public final class PhoneBindClickListener implements View.OnClickListener {
    public final BindPhoneDialog dialog;

    public PhoneBindClickListener(BindPhoneDialog bindPhoneDialog) {
        this.dialog = bindPhoneDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultValue = BindPhoneDialog.defaultValue;
        Logger.requireNonNull(dialog, "this$0");
        // Clicks are ignored while a binding is in progress, so repeated taps cannot start a
        // second countdown.
        if (!dialog.binding) {
            EditText phoneInput = dialog.phoneInput;
            Logger.requireNonNull(phoneInput, "phoneInput");
            String phone = phoneInput.getText().toString();
            int end = phone.length() - 1;
            int i = 0;
            int trimmingEnd = 0;

            // trim leading and trailing characters <= ' '
            while (i <= end) {
                // The first phase moves i past leading characters with code 32 or less. Once a
                // non-blank character is found, trimmingEnd switches to moving end backward.
                // Example: " 12 " has end 3; i stops at 1, end drops to 2, and the substring below
                // is "12".
                boolean c = Integer.compare(trimmingEnd == 0 ? phone.charAt(i) : phone.charAt(end), 32) <= 0;
                if (trimmingEnd == 0) {
                    if (!c) {
                        trimmingEnd = 1;
                    } else {
                        ++i;
                    }
                } else if (!c) {
                    break;
                } else {
                    --end;
                }
            }

            // For all-blank input, i runs past end and the substring is empty, which the next
            // check reports with a toast.
            phone = phone.subSequence(i, end + 1).toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show("手机号不能为空");
                return;
            }
            // The trimmed number must be exactly 11 characters and also pass
            // RegexUtils.isMobileSimple.
            if (phone.length() == 11 && RegexUtils.isMobileSimple(phone)) {
                // The callback is optional; with none set, a valid number still starts the
                // countdown.
                BindPhoneDialog.BindPhoneCallback callback = dialog.callback;
                if (callback != null) {
                    callback.onPhoneChanged(phone);
                }

                // Rechecked after the callback runs; if binding is already set by then, no second
                // countdown thread is started.
                if (dialog.binding) {
                    return;
                }

                // Set before the thread starts so that a click arriving during the countdown hits
                // the guard above.
                dialog.binding = true;
                (dialog.countDownThread = new CountDownThread(dialog)).start();
            } else {
                ToastUtil.show("请输入正确手机号");
            }
        }

    }
}
