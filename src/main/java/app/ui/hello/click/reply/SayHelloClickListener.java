/*
 * Handles the greet button on the hello dialog by cancelling its pending auto-dismiss and sending
 * a say-hello request through the main screen's presenter. Rapid repeat taps are dropped, and
 * nothing is sent when the dialog has no say-hello listener.
 */
package app.ui.hello.click.reply;

import android.os.Handler;
import android.view.View;

import com.spring.happy.MainActivity;
import com.spring.happy.dialog.HelloDialog;

import java.util.Objects;

import app.base.view.click.guard.utils.ClickUtils;
import app.main.ui.MainPresenter;
import app.ui.hello.SayHelloCallback;
import support.lang.internal.Logger;

public final class SayHelloClickListener implements View.OnClickListener {
    public final HelloDialog dialog;

    public SayHelloClickListener(HelloDialog helloDialog) {
        this.dialog = helloDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultValue = HelloDialog.DEFAULT_VALUE;
        Logger.requireNonNull(dialog, "this$0");
        // Fast repeated clicks are ignored entirely, including the cancelling of the dismiss task.
        if (!ClickUtils.isFastClick()) {
            Runnable runnable = dialog.dismissTask;
            if (runnable != null) {
                Handler handler = dialog.handler;
                if (handler != null) {
                    // Removing the queued dismiss runnable keeps the dialog from closing on its
                    // timer; this needs both the task and the handler to be set.
                    handler.removeCallbacks(runnable);
                }
            }
            HelloDialog.HelloDialogListener sayHelloListener;
            if ((sayHelloListener = dialog.sayHelloListener) != null) {
                // The listener must be a MainActivity.SayHelloListener; any other implementation
                // makes this cast throw ClassCastException.
                MainActivity activity = ((MainActivity.SayHelloListener) sayHelloListener).activity;
                MainPresenter presenter = (MainPresenter) activity.presenter;
                String anchorIds = activity.message;
                // Throws NullPointerException if the activity has no presenter, before any request
                // is built.
                Objects.requireNonNull(presenter);
                Logger.requireNonNull(anchorIds, "anchorIdList");
                // The activity's message string is sent as the anchor id list, and the response is
                // handled by a SayHelloCallback bound to the same presenter.
                presenter.subscribe(presenter.api.sayHello(anchorIds), new SayHelloCallback(presenter));
            }
        }
    }
}
