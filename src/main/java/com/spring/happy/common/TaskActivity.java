/*
 * Loads the task list once when the view is built and appends one inflated TextView row per task
 * to a LinearLayout. Each row reads as the name, then "+award金币", then a done or not-done label.
 * Rows are only ever appended here, never cleared.
 */
package com.spring.happy.common;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.spring.happy.R;
import com.spring.happy.bean.TaskBean;
import com.spring.happy.userinfo.BaseActivity;

import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/** The task center: each task with its award and whether it is done today. */
public class TaskActivity extends BaseActivity<BasePresenter> {
    public LinearLayout taskList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        titleView.setText("任务中心");
        taskList = findViewById(R.id.task_list);
        presenter.subscribe(presenter.api.queryTask(), new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
                for (TaskBean.DatasBean task : ((TaskBean) o).getDatas()) {
                    // Inflates with the list as parent for its layout params but without
                    // attaching, then adds the row by hand; the item layout's root must be a
                    // TextView for the cast.
                    TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_task, taskList, false);
                    // A task named "Share" with award 10 that is done reads "Share  +10金币  已完成".
                    row.setText(task.getName() + "  +" + task.getAward() + "金币  " + (task.isFinished() ? "已完成" : "未完成"));
                    taskList.addView(row);
                }
            }
        });
    }
}
