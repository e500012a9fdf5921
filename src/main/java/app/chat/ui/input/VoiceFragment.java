/*
 * Records a voice message from the chat's voice panel and sends it. The microphone button toggles
 * the shared AudioRecorderHelper, whose non-null mediaRecorder marks a recording in progress.
 * Starting a take first asks for the RECORD_AUDIO permission and writes into the cache directory.
 * Stopping a take uploads the file through the hosting ChatActivity's provider and hands the
 * returned address to voiceSendSuccess.
 */
package app.chat.ui.input;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.spring.happy.R;
import com.spring.happy.conversation.ChatActivity;
import com.spring.happy.event.VoiceSendSuccessEvent;

import java.util.List;

import app.common.util.toast.ToastUtil;
import app.core.common.helper.AudioRecorderHelper;
import common.ui.mvp.contract.UploadCallback;
import common.upload.client.internal.model.request.VideoPageView;
import core.permission.request.PermissionCallback;
import core.permission.request.PermissionHelper;

/**
 * The voice panel of a chat: a tap on the microphone starts recording, the next one stops it, uploads the take with
 * the chat's uploader and hands its address to the chat screen that shows the panel (voiceSendSuccess), which sends it.
 */
public class VoiceFragment extends Fragment implements View.OnClickListener {
    public TextView statusText;
    /**
     * Path of the current take: set when recording starts, and read by send() after it stops.
     */
    public String audioPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_voice, parent, false);
        statusText = view.findViewById(R.id.record_status_text);
        view.findViewById(R.id.record_mic_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The helper is one shared instance, so its recorder field tells whether a take is
        // running.
        AudioRecorderHelper recorder = AudioRecorderHelper.getInstance();
        if (recorder.mediaRecorder != null) {
            recorder.stopRecord();
            statusText.setText("点击录制");
            // Runs after stopRecord(), so the recorder has been released before the file is
            // uploaded.
            send();
            return;
        }
        PermissionHelper requester = new PermissionHelper(getActivity());
        requester.permission(Manifest.permission.RECORD_AUDIO);
        requester.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Each take gets a fresh name from the current time in milliseconds, e.g.
                // <cache>/<millis>.amr, matching the AMR format the helper records in.
                audioPath = getActivity().getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".amr";
                recorder.record(audioPath);
                // record() catches its own failures and nulls the recorder, so the recorder's
                // state after the call decides which status is shown.
                statusText.setText(recorder.mediaRecorder != null ? "录制中..." : "录音失败");
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtil.show("无法进行录音");
            }
        });
    }

    public void send() {
        // The cast requires the panel to be shown inside ChatActivity.
        ChatActivity chat = (ChatActivity) getActivity();
        chat.showProgress();
        chat.mProvider.upload(audioPath, new UploadCallback() {
            @Override
            public void onFailure(String msg) {
                ToastUtil.show("上传失败" + msg);
                chat.hideProgress();
            }

            @Override
            public void onSuccess(Object result, String url) {
                VoiceSendSuccessEvent event = new VoiceSendSuccessEvent();
                event.setAudioUrl(url);
                // The chat screen gets the uploaded address, not the local path.
                chat.voiceSendSuccess(event);
            }

            @Override
            public void onProgress(VideoPageView request, long currentSize, long totalSize) {
            }
        });
    }
}
