/*
 * Lets a new user choose a gender and send it to the server. The two gender views act as a
 * single-choice pair, and the confirm view sends the choice. Only after the server accepts it is
 * the value stored under GENDER and the main screen opened as the root of a fresh task.
 */
package com.spring.happy.userinfo;

import android.content.Intent;
import android.view.View;

import com.spring.happy.MainActivity;
import com.spring.happy.R;

import java.util.HashMap;
import java.util.Map;

import app.chat.gift.chat.BasePresenter;
import app.common.util.toast.ToastUtil;
import app.ui.mvp.base.BaseObserver;

/**
 * First login of a new account: the user picks a gender ("1" male, "2" female), which is saved on
 * the server and in the preferences before the main screen opens.
 */
public class GenderSelectActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {
    public String gender;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gender_select;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_gender_male).setOnClickListener(this);
        findViewById(R.id.tv_gender_female).setOnClickListener(this);
        findViewById(R.id.tv_gender_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_gender_male || v.getId() == R.id.tv_gender_female) {
            // Inside this branch, the male view maps to "1" and the female view to "2".
            gender = v.getId() == R.id.tv_gender_male ? "1" : "2";
            // Both views are recomputed from gender, so exactly one stays selected after each
            // pick.
            findViewById(R.id.tv_gender_male).setSelected("1".equals(gender));
            findViewById(R.id.tv_gender_female).setSelected("2".equals(gender));
            return;
        }
        // gender stays null until one of the two views is tapped, so confirming first only shows a
        // toast.
        if (gender == null) {
            ToastUtil.show("请选择性别");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The member id comes from the stored USERID, or "" when none is saved.
        params.put("MID", getField("USERID", ""));
        params.put("gender", gender);
        presenter.subscribe(presenter.api.updateMember(params), new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
                // The value is saved locally only on success, so a failed update leaves no stored
                // gender and the screen stays open.
                putField("GENDER", gender);
                // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back on
                // the main screen does not return here.
                startActivity(new Intent(GenderSelectActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        });
    }
}
