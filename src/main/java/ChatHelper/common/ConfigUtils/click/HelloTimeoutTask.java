package ChatHelper.common.ConfigUtils.click;

import com.spring.happy.dialog.HelloDialog;

/** The say-hello popup closes by itself when its time is up. */
public class HelloTimeoutTask implements Runnable {
    public final HelloDialog dialog;

    public HelloTimeoutTask(HelloDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
