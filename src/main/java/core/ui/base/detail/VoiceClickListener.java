package core.ui.base.detail;

import android.view.View;

import com.spring.happy.anchor.PersonalDetailActivity;

/** The voice-signature row: plays the recording with the wave moving, a second tap stops it. */
public class VoiceClickListener implements View.OnClickListener {
    public final PersonalDetailActivity activity;

    public VoiceClickListener(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getMediaManager().isPlaying()) {
            activity.getMediaManager().stop();
            activity.getVoiceWaveView().stop();
        } else if (activity.getMediaManager().play(activity.getVoiceUrl(), mp -> activity.getVoiceWaveView().stop())) {
            activity.getVoiceWaveView().start();
        }
    }
}
