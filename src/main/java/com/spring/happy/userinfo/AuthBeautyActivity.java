/*
 * Shows a verification checklist with three status rows (verification, personal info and phone
 * binding) and routes taps on its row layouts to click handlers. initView binds the views and the
 * handlers, and onResume attaches and starts the presenter every time the screen comes back.
 * renderAuthStatus fills in each row and records in a boolean field whether that item is still
 * incomplete. onSubmitFinished shows a toast and closes the screen.
 */
package com.spring.happy.userinfo;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.spring.happy.bean.CheckApplyFaceVerifyBean;
import com.spring.happy.bean.FaceAuthStatusBean;

import common.mvp.core.auth.ClickHandler;
import common.mvp.core.auth.GsonTypeTokenI;
import common.mvp.core.auth.PersonalInfoClickHandler;
import common.mvp.core.auth.BeautyApplyClickListener;
import common.mvp.core.auth.RealAuthClickHandler;
import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import common.mvp.core.view.AuthView;
import app.common.util.toast.ToastUtil;

import androidx.core.content.ContextCompat;

/**
 * 认证页面
 */
public final class AuthBeautyActivity extends BaseActivity implements AuthView {

    /**
     * Key passed to getField in initView; the value read there is handed to
     * BeautyApplyClickListener together with this activity.
     */
    private static final String GENDER = "GENDER";
    
    /**
     * Only renderAuthStatus sets these three flags, one per row in the order verification,
     * personal info, phone. Each is true when that item is not confirmed as done.
     */
    public boolean selectedIndex;
    public boolean runningAnimations;
    public boolean itemClickListener;
    
    /**
     * Any of these views may be null if findViewById finds nothing, so every use below checks for
     * null first.
     */
    public ConstraintLayout labels;
    public ConstraintLayout anchors;
    public ConstraintLayout container;
    public TextView visibleHeight;
    public TextView scrollView;
    public TextView checkedIds;
    public LinearLayout currentAnchor;

    @Override
    public int getLayoutId() {
        return 2131492912;
    }

    @Override
    public void initView() {
        titleView.setText("颜值认证");
        // "1" is the fallback value given to getField.
        String gender = getField(GENDER, "1");

        labels = (ConstraintLayout) findViewById(2131296441);
        if (labels != null) {
            labels.setOnClickListener(new RealAuthClickHandler(this));
        }
        anchors = (ConstraintLayout) findViewById(2131296443);
        if (anchors != null) {
            anchors.setOnClickListener(new PersonalInfoClickHandler(this));
        }
        container = (ConstraintLayout) findViewById(2131296436);
        if (container != null) {
            // This row gets one shared handler instance that holds no reference to this activity,
            // unlike the other rows.
            container.setOnClickListener(ClickHandler.INSTANCE);
        }
        visibleHeight = (TextView) findViewById(2131297254);
        scrollView = (TextView) findViewById(2131297378);
        checkedIds = (TextView) findViewById(2131297263);
        currentAnchor = (LinearLayout) findViewById(2131296797);
        if (currentAnchor != null) {
            currentAnchor.setOnClickListener(new BeautyApplyClickListener(this, gender));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new GsonTypeTokenI(this);
    }

    @Override
    public void onResume() {
        // super.onResume runs first, then the presenter calls. They run on every resume, not only
        // when the activity is created.
        super.onResume();
        ((GsonTypeTokenI) presenter).onAttach();
        ((GsonTypeTokenI) presenter).onStart();
    }

    /**
     * Left empty: this screen has no face-review row.
     */
    @Override
    public void renderFaceStatus(@Nullable FaceAuthStatusBean.DatasBean bean) {

    }

    @Override
    public void renderAuthStatus(@Nullable CheckApplyFaceVerifyBean.DatasBean bean) {
        // A null bean and a null getter result both end up as null, and Boolean.TRUE.equals treats
        // null as not true. For example, bean == null shows 未认证, 未完善 and 未绑定 and sets all three
        // flags to true.
        Boolean authenticated = bean == null ? null : bean.getAuthenticate();
        if (Boolean.TRUE.equals(authenticated)) {
            selectedIndex = false;

            if (visibleHeight != null) {
                visibleHeight.setText("已认证");
                // Green marks a finished item. Unfinished items use the colour resource below
                // instead.
                visibleHeight.setTextColor(Color.parseColor("#54B83C"));
            }
        } else {
            selectedIndex = true;

            if (visibleHeight != null) {
                visibleHeight.setText("未认证");
                visibleHeight.setTextColor(
                        ContextCompat.getColor(this, 2131099941));
            }
        }


        Boolean personalInfo = bean == null ? null : bean.getPersonalInfo();
        if (Boolean.TRUE.equals(personalInfo)) {
            runningAnimations = false;

            if (scrollView != null) {
                scrollView.setText("已完善");
                scrollView.setTextColor(Color.parseColor("#54B83C"));
            }
        } else {
            runningAnimations = true;

            if (scrollView != null) {
                scrollView.setText("未完善");
                scrollView.setTextColor(
                        ContextCompat.getColor(this, 2131099941));
            }
        }

        Boolean mobile = bean == null ? null : bean.getMobile();
        if (Boolean.TRUE.equals(mobile)) {
            itemClickListener = false;

            // This return only skips the phone row because it is the last block. Adding rows after
            // it would mean they are also skipped when checkedIds is null.
            if (checkedIds == null) {
                return;
            }
            checkedIds.setText("已绑定");
            checkedIds.setTextColor(Color.parseColor("#54B83C"));
        } else {
            itemClickListener = true;

            if (checkedIds == null) {
                return;
            }
            checkedIds.setText("未绑定");
            checkedIds.setTextColor(
                    ContextCompat.getColor(this, 2131099941));
        }
    }

    @Override
    public void onSubmitFinished() {
        // The toast comes first, then finish() closes this screen after a successful submission.
        ToastUtil.show("申请已提交，请耐心等待审核\uD83D\uDE0A");
        finish();
    }
}
