/*
 * Records a short voice clip from the microphone, lets the user play it back, then uploads it and
 * submits it as the member's voice signature. Taps on the mic button drive a small state machine
 * kept in four boolean flags: idle, recording, take stopped, and playing back. startRecording and
 * stopRecording run the AudioRecorderHelper's MediaRecorder and a one-second Timer, while
 * hideRecordViews and showRecordViews toggle the re-record and submit controls. A random prompt is
 * picked from the labels the presenter delivers to showLabels. Submitting uploads audioPath first,
 * then sends the upload result with recordDuration to the member update call, which ends in
 * showUserInfo or onError.
 */
package com.spring.happy.userinfo;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spring.happy.R;
import com.spring.happy.bean.LabelBean;
import com.spring.happy.bean.UserInfoUpdateBean;
import com.spring.happy.widget.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import app.common.util.toast.ToastUtil;
import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import core.module.call.dialog.DialogCallback;
import app.ui.reference.LabelView;
import common.ui.mvp.contract.UploadCallback;
import app.core.common.helper.AudioRecorderHelper;
import common.ui.mvp.utils.PresenterProvider;
import app.core.common.presenter.LabelObserver;
import app.core.common.presenter.PlayListener;
import app.core.common.presenter.RecordTimerTask;
import app.core.common.presenter.SubmitObserver;
import app.core.common.presenter.VoiceSignPresenter;
import common.upload.client.internal.model.request.VideoPageView;
import core.permission.request.PermissionCallback;
import core.permission.request.PermissionHelper;
import app.base.view.click.guard.utils.ClickUtils;

/**
 * 语音签名
 */
public class VoiceSignActivity extends BaseActivity implements LabelView, View.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    public TextView labelText;
    public TextView statusText;
    public TextView waveLeftText;
    public TextView waveRightText;
    public TextView playHintText;

    public TextView refreshLabelButton;
    public ImageView waveLeftIcon;
    public ImageView playIcon;
    public ImageView micButton;

    /**
     * Created for each take in startRecording, then cancelled and cleared in stopRecording;
     * onDestroy cancels any timer still running.
     */
    public Timer durationTimer;
    public ProgressView progressView;
    public AudioRecorderHelper audioRecorderHelper;

    /**
     * Starts empty, so the refresh button does nothing until showLabels replaces this list.
     */
    public List<LabelBean.DatasBean> labels = new ArrayList<>();
    /**
     * Assigned only after MediaRecorder.start succeeds, so a failed take leaves it pointing at the
     * previous file; playback and upload both read it.
     */
    public String audioPath;
    /**
     * Reset to 0 when a take starts; on submit it is sent as voiceSignatureDuration in decimal
     * text, e.g. 7 becomes "7".
     */
    public int recordDuration;

    /**
     * isRecording is true only while a take runs. isPaused turns true once a take has been stopped
     * and is never cleared in this class, so it marks that a take exists. isStopped is true while
     * that take plays back. hasRecorded is set when playback stops and cleared when re-recording
     * starts.
     */
    public boolean isRecording = false;
    public boolean isPaused = false;
    public boolean isStopped = false;
    public boolean hasRecorded = false;

    /**
     * Read from the launching Intent in initView and passed once to PresenterProvider.create; a
     * missing extra arrives as null.
     */
    public String accessKeyId, accessKeySecret, securityToken;
    public PresenterProvider uploader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_sign;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        accessKeyId = intent.getStringExtra("ali_key_id");
        accessKeySecret = intent.getStringExtra("ali_key_secret");
        securityToken = intent.getStringExtra("ali_security_token");
        uploader = PresenterProvider.create(accessKeyId, accessKeySecret, securityToken);

        titleView.setText("语音签名");
        refreshLabelButton = findViewById(R.id.reference_action);
        labelText = findViewById(R.id.voice_sign_label);

        statusText = findViewById(R.id.record_status_text);
        waveLeftText = findViewById(R.id.record_left_wave_text);
        waveRightText = findViewById(R.id.record_right_wave_text);
        playHintText = findViewById(R.id.record_play_hint_text);
        progressView = findViewById(R.id.record_progress_view);
        // The progress view is shown only while a take is recording.
        progressView.setVisibility(View.GONE);

        waveLeftIcon = findViewById(R.id.record_wave_left_icon);
        micButton = findViewById(R.id.record_mic_button);
        playIcon = findViewById(R.id.record_play_icon);

        statusText.setText("点击录制");
        micButton.setImageResource(R.drawable.ic_sign_mic);

        statusText.setText("点击录制");
        // The re-record and submit controls stay hidden until a first take has been stopped.
        hideRecordViews();

        refreshLabelButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        waveLeftIcon.setOnClickListener(this::onClick);
        playIcon.setOnClickListener(this::onClick);

        audioRecorderHelper = AudioRecorderHelper.getInstance();

        VoiceSignPresenter voiceSignPresenter = (VoiceSignPresenter) presenter;
        // Requests the prompt texts of dictionary type voiceSignatureTxtInfo; LabelObserver
        // receives the presenter and its view, and this activity takes labels through its
        // LabelView method showLabels.
        voiceSignPresenter.subscribe(voiceSignPresenter.api.systemDictByType("voiceSignatureTxtInfo"),
                new LabelObserver(voiceSignPresenter, voiceSignPresenter.view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (durationTimer != null) {
            durationTimer.cancel();
        }
        // Stops a take or a playback still running when the screen closes.
        audioRecorderHelper.stopRecord();
        audioRecorderHelper.stopPlay();
    }

    @Override
    public BasePresenter createPresenter() {
        return new VoiceSignPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reference_action: {
                // Picks a prompt at random, e.g. with 4 labels nextInt(4) yields 0 to 3; with no
                // labels the shown text stays as it is.
                int length = labels.size();
                if (length > 0) {
                    Random random = new Random();
                    int index = random.nextInt(length);
                    String labelName = labels.get(index).getName();
                    labelText.setText(labelName);
                }
                break;
            }
            case R.id.record_mic_button: {
                // Any flag set means a take is running or exists; only the fully idle state goes
                // on to the permission check and a new take.
                if (isRecording || isPaused || isStopped || hasRecorded) {
                    if (isRecording) {
                        stopRecording();
                    } else if (isPaused && !isStopped) {
                        isStopped = true;
                        isRecording = false;

                        statusText.setText("暂停");
                        micButton.setImageResource(R.drawable.ic_sign_play);
                        hideRecordViews();

                        audioRecorderHelper.play(audioPath, new PlayListener(this));
                    } else if (isStopped) {
                        isStopped = false;
                        statusText.setText("试听");
                        micButton.setImageResource(R.drawable.ic_sign_pause);
                        audioRecorderHelper.stopPlay();
                        hasRecorded = true;
                        showRecordViews();
                    }
                } else {
                    // Recording needs RECORD_AUDIO. If it is not granted, a tip dialog comes first
                    // and the system request runs only on confirm; denial or cancel shows a
                    // message and leaves the state idle.
                    if (PermissionHelper.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
                        startRecording();
                    } else {
                        String title = getString(R.string.dialog_tip_title);
                        String content = getString(R.string.dialog_permission_content);
                        showTipDialog(title, content, new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                PermissionHelper requester = new PermissionHelper(VoiceSignActivity.this);
                                requester.permission(Manifest.permission.RECORD_AUDIO);
                                requester.request(new PermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> allGranted, boolean isAllGranted) {
                                        startRecording();
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedList, boolean isAllDenied) {
                                        String title = getString(R.string.dialog_no_permission_title);
                                        String content = "无法进行录音";
                                        showTipDialog(title, content, null);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                                String title = getString(R.string.dialog_no_permission_title);
                                String content = "无法进行录音";
                                showTipDialog(title, content, null);
                            }
                        });
                    }
                    break;
                }
                break;
            }
            case R.id.record_wave_left_icon: {
                // Re-record starts a fresh take directly, with no permission check; this icon is
                // only made visible after a take has been recorded.
                hasRecorded = false;
                startRecording();
                break;
            }
            case R.id.record_play_icon: {
                // Taps that ClickUtils.isFastClick reports as too quick are ignored, so the dialog
                // does not open twice.
                if (!ClickUtils.isFastClick()) {
                    String content1 = "提交后将退出该页面，并等待审核";
                    showConfirmDialog("温馨提示", "确定提交审核吗", content1, "确定", new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            showProgress();
                            // The upload runs first and only its success triggers the member
                            // update; the progress shown here is hidden by onFailure, showUserInfo
                            // or onError.
                            uploader.upload(audioPath, new UploadCallback() {
                                @Override
                                public void onFailure(String cdnUrl) {
                                    VoiceSignActivity.this.hideProgress();
                                    ToastUtil.show(cdnUrl);
                                }

                                @Override
                                public void onProgress(VideoPageView data, long current, long sum) {

                                }

                                @Override
                                public void onSuccess(Object data, String error) {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("voiceSignatureDuration", "" + recordDuration);
                                    // The second string onSuccess receives is what gets sent as
                                    // voiceSignature.
                                    params.put("voiceSignature", error);
                                    VoiceSignPresenter voiceSignPresenter = (VoiceSignPresenter) VoiceSignActivity.this.presenter;
                                    voiceSignPresenter.subscribe(voiceSignPresenter.api.updateMember(params),
                                            new SubmitObserver(voiceSignPresenter, voiceSignPresenter.view));
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * 开始录制
     */
    public final void startRecording() {
        isRecording = true;
        statusText.setText("录制中...");
        micButton.setImageResource(R.drawable.ic_sign_stop);
        // A millisecond timestamp name gives each take its own file in the app cache, in the form
        // cache/<millis>.amr.
        String path = getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".amr";
        AudioRecorderHelper recorderHelper = audioRecorderHelper;
        try {
            // A new MediaRecorder is made for each take and stored on the helper, so the helper's
            // stopRecord acts on it.
            recorderHelper.mediaRecorder = new MediaRecorder();
            recorderHelper.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorderHelper.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorderHelper.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // AMR narrowband works at 8 kHz, and 12200 bps is its highest AMR-NB bit rate.
            recorderHelper.mediaRecorder.setAudioSamplingRate(8000);
            recorderHelper.mediaRecorder.setAudioEncodingBitRate(12200);
            recorderHelper.mediaRecorder.setOutputFile(path);
            recorderHelper.mediaRecorder.prepare();
            recorderHelper.mediaRecorder.start();
            audioPath = path;
        } catch (Exception e) {
            // On any setup or start failure the helper's stopRecord is called, the failure shows
            // and the screen goes back to the last take, or to its start when there is none.
            recorderHelper.stopRecord();
            isRecording = false;
            ToastUtil.show("录音失败");
            if (isPaused) {
                stopRecording();
            } else {
                statusText.setText("点击录制");
                micButton.setImageResource(R.drawable.ic_sign_mic);
            }
            return;
        }

        progressView.setVisibility(View.VISIBLE);
        // The first tick comes after one second and then one every second, with this activity
        // handed to RecordTimerTask.
        recordDuration = 0;
        durationTimer = new Timer();
        durationTimer.schedule(new RecordTimerTask(this), 1000L, 1000L);

        // The controls stay hidden while recording, so a take cannot be submitted or restarted
        // mid-take.
        hideRecordViews();
    }

    /**
     * 停止录制
     */
    public final void stopRecording() {
        // Marks that a take exists and ends recording; called from the mic button, and from a
        // failed start when an earlier take exists.
        isPaused = true;
        isRecording = false;
        audioRecorderHelper.stopRecord();

        statusText.setText("试听");
        micButton.setImageResource(R.drawable.ic_sign_pause);
        showRecordViews();
        // Neither helper touches the play hint, so it is hidden here on its own while the other
        // recorded controls are shown.
        playHintText.setVisibility(View.INVISIBLE);

        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
        progressView.setVisibility(View.GONE);
    }

    public final void hideRecordViews() {
        // INVISIBLE keeps these controls' space in the layout, so the screen does not shift
        // between states.
        waveLeftIcon.setVisibility(View.INVISIBLE);
        playIcon.setVisibility(View.INVISIBLE);
        waveLeftText.setVisibility(View.INVISIBLE);
        waveRightText.setVisibility(View.INVISIBLE);
    }

    public final void showRecordViews() {
        waveLeftIcon.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        waveLeftText.setVisibility(View.VISIBLE);
        waveRightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLabels(List<LabelBean.DatasBean> labels) {
        // The presenter's list replaces the field, and the refresh button picks from it
        // afterwards; an empty list leaves the label text unchanged.
        this.labels = labels;

        int length = labels.size();
        if (length > 0) {
            Random random = new Random();
            int index = random.nextInt(length);
            String labelName = labels.get(index).getName();
            labelText.setText(labelName);
        }
    }

    @Override
    public void showUserInfo(UserInfoUpdateBean.DatasBean voiceSign) {
        // Reached after a successful member update: returns the updated data as the extra
        // userVoiceSign with RESULT_OK and closes the screen.
        hideProgress();
        ToastUtil.show("提交成功");

        Intent data = new Intent(this, VoiceSignActivity.class);
        data.putExtra("userVoiceSign", voiceSign);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onError() {
        // Only hides the submit progress; the screen stays open, so the user can submit again.
        hideProgress();
    }
}
