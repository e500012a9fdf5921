/*
 * A control component placed on each video page and driven by the player's control wrapper. The
 * wrapper arrives through attach and is kept for the click handler, which toggles play; a tap
 * before attach does nothing. Play-state callbacks show the play glyph only while paused. They
 * hide the cover once playback starts and show it again when the player returns to idle.
 */
package app.ui.core.main.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.spring.happy.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/** A video page's controls: a tap pauses or resumes, the play glyph shows while paused, the cover until it plays. */
public class TikTokView extends FrameLayout implements IControlComponent {
    /**
     * Null until attach runs; the click handler checks for it.
     */
    private ControlWrapper controlWrapper;

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.togglePlay();
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any state other than paused hides the glyph, playing and idle included.
        findViewById(R.id.play_btn).setVisibility(playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
        if (playState == VideoView.STATE_PLAYING) {
            findViewById(R.id.iv_thumb).setVisibility(GONE);
        } else if (playState == VideoView.STATE_IDLE) {
            findViewById(R.id.iv_thumb).setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
