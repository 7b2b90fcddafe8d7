/*
 * Manual action for the app start phase that keeps the start request and an AppStartTracker. leave
 * closes the action and completes the tracker at the tracker clock's current time. drop closes the
 * action without completing the tracker; instead, the first time only, it unregisters the
 * tracker's activity lifecycle callbacks and logs this in debug builds.
 */
package app.action;

import com.dynatrace.android.agent.EventType;

import agent.ActionBase;
import agent.AutoAction;
import agent.BuildFlags;

import factory.KoinViewModelFactory;

import lifecycle.AppStartTracker;

import android.sdk.DebugLog;

public final class AppStartAction extends ActionBase {

    public final KoinViewModelFactory startRequest;

    public final AppStartTracker appStartTracker;

    public AppStartAction(String actionName, KoinViewModelFactory viewModelFactory, AppStartTracker appStartTracker) {
        // The providers are taken from the factory's core, which must be an AutoAction.
        super(actionName, EventType.ACTION_MANUAL, ((AutoAction) viewModelFactory.core).parentProvider, ((AutoAction) viewModelFactory.core).deviceInfoProvider, ((AutoAction) viewModelFactory.core).osInfoProvider);
        this.startRequest = viewModelFactory;
        this.appStartTracker = appStartTracker;
    }

    @Override
    public final void leave(boolean force) {
        if (this.finished) {
            return;
        }
        // As in drop, force is ignored and the parent always receives false.
        super.leave(false);
        AppStartTracker tracker = this.appStartTracker;
        tracker.complete(tracker.clock.now(), null);
    }

    public final void drop() {
        if (this.finished) {
            return;
        }
        super.leave(false);
        AppStartTracker tracker = this.appStartTracker;
        // The flag lets only the first drop on a tracker unregister the callbacks.
        if (tracker.dropped.compareAndSet(false, true)) {
            tracker.application.unregisterActivityLifecycleCallbacks(tracker.callbacks);
            if (BuildFlags.debug) {
                int logId = AppStartTracker.logId;
                DebugLog.debug("AppStart action dropped");
            }
        }
    }

    @Override
    public final StringBuilder buildEvent() {
        // No event payload is built for this action.
        return new StringBuilder();
    }
}
