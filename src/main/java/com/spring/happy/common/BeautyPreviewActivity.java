/*
 * Takes the shared TRTCCloud instance when the view is built and starts the local camera preview
 * into the beauty_preview_view surface. onDestroy stops that preview before the base class tears
 * the screen down. The screen sets its title and holds no other state.
 */
package com.spring.happy.common;

import com.spring.happy.R;
import com.spring.happy.userinfo.BaseActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import app.chat.gift.chat.BasePresenter;

/** Beauty preview: the front camera's picture, as it will look in a video call. */
public class BeautyPreviewActivity extends BaseActivity<BasePresenter> {
    /**
     * Set in initView and read again in onDestroy, so onDestroy relies on initView having run.
     */
    public TRTCCloud trtcCloud;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beauty_preview;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        titleView.setText("美颜预览");
        trtcCloud = TRTCCloud.sharedInstance(this);
        // The first argument picks the front camera; the view must be the TXCloudVideoView from
        // the layout for the cast to hold.
        trtcCloud.startLocalPreview(true, (TXCloudVideoView) findViewById(R.id.beauty_preview_view));
    }

    @Override
    protected void onDestroy() {
        trtcCloud.stopLocalPreview();
        // Preview is stopped before super.onDestroy so the camera is released while the view still
        // exists.
        super.onDestroy();
    }
}
