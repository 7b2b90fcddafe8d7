/*
 * Forwards Android activity lifecycle callbacks to a SessionTracker, keying each activity by the
 * ComponentIdentity that AppContext.identityOf derives from it. Create, start and resume are
 * reported with their ActivityEventType, and resume, stop and destroy untrack the identity. Pause
 * and save-state callbacks do nothing. The callbacks arrive only once an instance is registered
 * through Application.registerActivityLifecycleCallbacks.
 */
package app.dynatrace.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.dynatrace.session.SessionTracker;
import app.telemetry.AppContext;

import com.dynatrace.android.lifecycle.event.ActivityEventType;

@Deprecated
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final SessionTracker sessionTracker;
    public final AppContext activityUtils;

    public ActivityTracker(final SessionTracker sessionTracker, final AppContext activityUtils) {
        this.sessionTracker = sessionTracker;
        this.activityUtils = activityUtils;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ComponentIdentity identity = AppContext.identityOf(activity);
        sessionTracker.track(identity, ActivityEventType.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        var identity = AppContext.identityOf(activity);
        sessionTracker.track(identity, ActivityEventType.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        var identity = AppContext.identityOf(activity);
        sessionTracker.track(identity, ActivityEventType.ON_RESUME);
        // The resume event is reported first, then the same activity is untracked. identityOf is
        // called again here, so the match rests on ComponentIdentity comparing by name and id
        // rather than by reference.
        sessionTracker.untrack(AppContext.identityOf(activity));
    }

    /**
     * Pause is not reported to the session tracker.
     */
    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) {
        var identity = AppContext.identityOf(activity);
        sessionTracker.untrack(identity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        var identity = AppContext.identityOf(activity);
        sessionTracker.untrack(identity);
    }

}
