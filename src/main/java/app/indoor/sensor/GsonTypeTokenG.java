package app.indoor.sensor;

import android.os.Handler;

import app.indoor.core.MotionState;

/**
 * Indoor helper whose mDelayTask is posted on mHandler every mDelayTime milliseconds (DelayedPostTask).
 */
public class GsonTypeTokenG {
    public MotionState mMotionState;
    public Handler mHandler;
    public Runnable mDelayTask;
    public long mDelayTime;
}
