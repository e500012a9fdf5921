package app.ui.hello.click.reply;

import android.os.Handler;
import android.os.Looper;

import com.spring.happy.dialog.BindPhoneDialog;

/**
 * Counts the bind dialog's code button down from BindPhoneDialog.defaultValue seconds, then lets
 * it ask again.
 */
public class CountDownThread extends Thread {
    public final BindPhoneDialog dialog;

    public CountDownThread(BindPhoneDialog dialog) {
        this.dialog = dialog;
        setDaemon(true);
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            for (int left = BindPhoneDialog.defaultValue; left > 0; left--) {
                String text = left + "s";
                main.post(() -> dialog.sendCodeView.setText(text));
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            // the dialog was closed
        }
        main.post(() -> {
            dialog.sendCodeView.setText("获取验证码");
            dialog.binding = false;
        });
    }
}
