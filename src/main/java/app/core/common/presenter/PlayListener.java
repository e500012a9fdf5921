package app.core.common.presenter;

import android.media.MediaPlayer;

import com.spring.happy.R;
import com.spring.happy.userinfo.VoiceSignActivity;

/** The end of the preview: the screen goes back to "试听" with re-record and submit offered. */
public class PlayListener implements MediaPlayer.OnCompletionListener {
    public final VoiceSignActivity activity;

    public PlayListener(VoiceSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.audioRecorderHelper.stopPlay();
        activity.isStopped = false;
        activity.hasRecorded = true;
        activity.statusText.setText("试听");
        activity.micButton.setImageResource(R.drawable.ic_sign_pause);
        activity.showRecordViews();
    }
}
