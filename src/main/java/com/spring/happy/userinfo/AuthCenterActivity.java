/*
 * Hub screen that shows the real-name status and the face-review status and opens the matching
 * screen when a row is tapped. initView binds both rows to this activity as their click listener,
 * and onResume starts and attaches the presenter. renderAuthStatus and renderFaceStatus update the
 * labels and set the flags authenticated and unverified, which onClick reads to decide whether to
 * navigate. Both flags start false, so taps do nothing until the render callbacks have run.
 */
package com.spring.happy.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.spring.happy.bean.CheckApplyFaceVerifyBean;
import com.spring.happy.bean.FaceAuthStatusBean;

import common.mvp.core.auth.GsonTypeTokenI;
import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import common.mvp.core.view.AuthView;
import app.base.view.click.guard.utils.ClickUtils;

import androidx.core.content.ContextCompat;

/**
 * 认证中心
 */
public final class AuthCenterActivity extends BaseActivity implements AuthView, View.OnClickListener {
    
    /**
     * Set to true only when the face status is "3"; it allows opening AuthBeautyActivity.
     */
    public boolean unverified;
    /**
     * Set to true when getAuthenticate() is false, so it means real-name verification is still
     * needed; it allows opening AuthRealActivity.
     */
    public boolean authenticated;
    
    public TextView authenticateView;
    public TextView statusView;
    public ConstraintLayout personalInfoLayout;
    public ConstraintLayout beautyLayout;

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped before any navigation.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            // Same id as the view stored in personalInfoLayout.
            case 2131296441:
                if (authenticated) {
                    Intent intent = new Intent(this, AuthRealActivity.class);
                    startActivity(intent);
                }
                break;
            // Same id as the view stored in beautyLayout.
            case 2131296435:
                if (unverified) {
                    openActivity(AuthBeautyActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492913;
    }

    @Override
    public void initView() {
        titleView.setText("认证中心");
        authenticateView = (TextView) findViewById(2131297254);
        statusView = (TextView) findViewById(2131297255);
        personalInfoLayout = (ConstraintLayout) findViewById(2131296441);
        beautyLayout = (ConstraintLayout) findViewById(2131296435);

        beautyLayout.setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((GsonTypeTokenI) presenter).onStart();
        ((GsonTypeTokenI) presenter).onAttach();
    }

    @Override
    public BasePresenter createPresenter() {
        return new GsonTypeTokenI(this);
    }

    @Override
    public void renderAuthStatus(CheckApplyFaceVerifyBean.DatasBean bean) {
        Boolean authenticate = bean.getAuthenticate();
        if (authenticate) {
            authenticated = false;

            if (authenticateView == null) {
                return;
            }
            authenticateView.setText("已认证");
            authenticateView.setTextColor(Color.parseColor("#54B83C"));
        } else {
            authenticated = true;

            if (authenticateView == null) {
                return;
            }
            authenticateView.setText("未认证");
            authenticateView.setTextColor(
                    ContextCompat.getColor(this, 2131099941));
        }
    }

    @Override
    public void renderFaceStatus(FaceAuthStatusBean.DatasBean bean) {
        // A null status leaves both the flag and the label as they were.
        String status = bean.getStatus();
        if (status == null) {
            return;
        }
        // "0" shows 审核中 in orange, "1" shows 已认证 in green, "2" shows 已拒绝 in red, and "3" shows 未认证
        // in the colour resource. Only "3" makes the row tappable, and any other string changes
        // nothing.
        switch (status) {
            case "0":
                unverified = false;

                if (statusView == null) {
                    return;
                }
                statusView.setText("审核中");
                statusView.setTextColor(Color.parseColor("#FBA501"));
                break;
            case "1":
                unverified = false;

                if (statusView == null) {
                    return;
                }
                statusView.setText("已认证");
                statusView.setTextColor(Color.parseColor("#54B83C"));
                break;
            case "2":
                unverified = false;

                if (statusView == null) {
                    return;
                }
                statusView.setText("已拒绝");
                statusView.setTextColor(Color.parseColor("#FF7373"));
                break;
            case "3":
                unverified = true;

                if (statusView == null) {
                    return;
                }
                statusView.setText("未认证");
                statusView.setTextColor(
                        ContextCompat.getColor(this, 2131099941));
                break;
            default:
                break;
        }
    }

    /**
     * Empty: this screen submits nothing.
     */
    @Override
    public void onSubmitFinished() {

    }
}
