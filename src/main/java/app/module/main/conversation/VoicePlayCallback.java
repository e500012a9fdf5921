package app.module.main.conversation;

import android.media.MediaPlayer;

import com.spring.happy.conversation.ChatActivity;

/** A voice message finished playing: its icon stops on the last frame and the player is released. */
public class VoicePlayCallback implements MediaPlayer.OnCompletionListener {
    public final ChatActivity activity;

    public VoicePlayCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.audioAnimation != null) {
            activity.audioAnimation.stop();
            activity.audioAnimation.selectDrawable(2);
        }
        activity.voicePlayer.stop();
    }
}
