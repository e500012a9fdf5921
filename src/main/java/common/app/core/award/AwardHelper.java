package common.app.core.award;

import android.app.Activity;

import com.spring.happy.dialog.TaskFinishDialog;

import app.main.core.listener.TaskFinishHandler;

/**
 * Shows the task-finished popup over the activity on screen when the server reports a finished task.
 */
public class AwardHelper {
    public static AwardHelper instance;

    public void show(Activity activity, String award) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TaskFinishDialog dialog = new TaskFinishDialog(activity);
        dialog.setOnTaskFinishListener(new TaskFinishHandler(activity, dialog, "恭喜完成任务，获得" + award + "金币"));
        dialog.show();
    }
}
