/*
 * Centered popup with a fixed layout; its header image depends on the stored gender preference and
 * its message text comes from the attached listener. The constructor reads the GENDER preference
 * once. onCreate picks the image, hooks both text buttons to onClick and, when a listener is set,
 * copies the listener's text into the message view. The listener must therefore be set before the
 * popup is created, and it must be a TaskFinishHandler, because onCreate and onClick both cast it.
 * Clicking the action text opens TaskActivity and then dismisses; clicking the done text only
 * dismisses.
 */
package com.spring.happy.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.spring.happy.R;
import com.spring.happy.common.TaskActivity;

import common.data.core.prefs.AppPreferences;
import com.bumptech.glide.Glide;
import app.main.core.listener.TaskFinishHandler;

public class TaskFinishDialog extends CenterPopupView implements View.OnClickListener {

    public TextView dismissText;
    public TextView actionText;
    public ImageView closeIcon;
    public Context context;
    /**
     * Read once at construction with "1" as the default, so a later change to the preference does
     * not affect this instance.
     */
    public final String gender ;

    public OnTaskFinishListener listener;

    public TaskFinishDialog(Context context) {
        super(context);
        this.context = context;
        gender = AppPreferences.getInstance().preferences.getString("GENDER","1");


    }

    @Override
    public int getImplLayoutId() {
        return R.layout.task_finish_dialog_layout;
    }

    @Override
    public void onCreate() {
        TextView textView = (TextView) findViewById(R.id.task_finish_dialog_text);
        dismissText = (TextView) findViewById(R.id.dialog_done_text);
        actionText = (TextView) findViewById(R.id.task_finish_dialog_action_text);
        closeIcon = (ImageView) findViewById(R.id.dialog_head_image);
        // Only the exact value "1" selects the first image; any other stored value, for example
        // "2", gets the task-finish background.
        if("1".equals(gender)){
            Glide.with(context).load(R.mipmap.signin_bg_boy).into(closeIcon);
        }else{
            Glide.with(context).load(R.mipmap.task_finish_dialog_bg).into(closeIcon);

        }

        dismissText.setOnClickListener(this);
        actionText.setOnClickListener(this);
        // Runs only at creation, so a listener attached after onCreate never sets the message. The
        // text is written into the dialog that the handler refers to.
        if (listener != null) {
            TaskFinishHandler obj = (TaskFinishHandler) listener;
            TaskFinishDialog dialog = obj.view;
            String text = obj.text;
            TextView textView1 = (TextView) dialog.findViewById(R.id.task_finish_dialog_text);
            textView1.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_finish_dialog_action_text:
                if (listener != null) {
                    TaskFinishHandler obj1 = (TaskFinishHandler) listener;
                    // The activity is started with the handler's context rather than the popup's
                    // own context.
                    Intent intent = new Intent(obj1.context, TaskActivity.class);
                    obj1.context.startActivity(intent);
                }
                // 跳转后同样关闭弹窗
            case R.id.dialog_done_text:
                dismiss();
                break;
        }
    }

    public interface OnTaskFinishListener {

    }

    public void setOnTaskFinishListener(OnTaskFinishListener listener) {
        this.listener = listener;
    }
}
