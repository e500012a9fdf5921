package app.main.core.listener;

import android.content.Context;

import com.spring.happy.dialog.TaskFinishDialog;

/**
 * What the task-finished popup shows and where its "go to tasks" action starts from.
 */
public class TaskFinishHandler implements TaskFinishDialog.OnTaskFinishListener {
    public final Context context;
    public final TaskFinishDialog view;
    public final String text;

    public TaskFinishHandler(Context context, TaskFinishDialog view, String text) {
        this.context = context;
        this.view = view;
        this.text = text;
    }
}
