package app.telemetry;

import android.app.Activity;

import app.dynatrace.lifecycle.ComponentIdentity;

/**
 * Activity helpers of the telemetry: names an activity instance by its class and identity hash,
 * so that the lifecycle events of one instance can be matched.
 */
public final class AppContext {

    public static ComponentIdentity identityOf(Activity activity) {
        return new ComponentIdentity(activity.getClass().getName(), System.identityHashCode(activity));
    }
}
