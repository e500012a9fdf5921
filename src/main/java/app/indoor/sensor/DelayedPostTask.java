/*
 * Runnable that, on each run, schedules the helper's mDelayTask on its mHandler after mDelayTime,
 * using only the state held by the shared helper.
 */
package app.indoor.sensor;

import app.indoor.core.MotionState;

public class DelayedPostTask implements Runnable {

    public final GsonTypeTokenG mHelper;

    public DelayedPostTask(GsonTypeTokenG mHelper) {
        this.mHelper = mHelper;
    }

    @Override
    public void run() {
        MotionState mMotionState = this.mHelper.mMotionState;
        this.mHelper.mHandler.postDelayed(this.mHelper.mDelayTask, this.mHelper.mDelayTime);
    }
}
