/*
 * Runnable that cancels the Logger.Task it was built with, once per run call.
 */
package app.tasks.cancel;

public class ActivityLifecycleTracker implements Runnable {
    public final Logger.Task task;

    /**
     * The task is stored as given, without a null check.
     */
    public ActivityLifecycleTracker(Logger.Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.cancel();
    }
}
