/*
 * Tracks the activity most recently created or resumed in BaseApplication.currentActivity and
 * clears the field when that activity is destroyed; the remaining callbacks do nothing.
 */
package common.app.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.spring.happy.base.BaseApplication;

/**
 * Keeps BaseApplication.currentActivity on the activity the user sees (popups from IM messages go there).
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final BaseApplication app;

    public ActivityLifecycleTracker(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Setting it on creation too means the field already points at a starting activity before
        // that activity resumes.
        app.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        app.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps the destruction of a background activity from clearing the
        // foreground one.
        if (app.currentActivity == activity) {
            app.currentActivity = null;
        }
    }
}
