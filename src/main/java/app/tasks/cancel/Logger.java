package app.tasks.cancel;

/**
 * Holds the task type that ActivityLifecycleTracker cancels.
 */
public class Logger {

    public interface Task {
        void cancel();
    }
}
