/*
 * Manual action tied to an activity lifecycle measurement. When it is left, it closes itself
 * through ActionBase and then completes the measurement at most once, stamping the end time from
 * the tracker's clock and dispatching it. Both public fields must be set before leave runs,
 * because leave dereferences them and a null throws.
 */
package app.action;

import com.dynatrace.android.agent.EventType;
import com.dynatrace.android.lifecycle.event.ActivityEventType;

import activity.ActivityTracker;

import agent.ActionBase;
import agent.AutoAction;

import events.EventDispatcher;

import factory.KoinViewModelFactory;

import measure.LifecycleMeasurement;

public final class ActivityLifecycleAction extends ActionBase {

    public LifecycleMeasurement<ActivityEventType> lifecycleTracker;

    public ActivityTracker activityTracker;

    public ActivityLifecycleAction(String actionName, KoinViewModelFactory viewModelFactory) {
        // The parent, device and OS info providers come from the factory's core, which must be an
        // AutoAction or the cast fails.
        super(actionName, EventType.ACTION_MANUAL, ((AutoAction) viewModelFactory.core).parentProvider, ((AutoAction) viewModelFactory.core).deviceInfoProvider, ((AutoAction) viewModelFactory.core).osInfoProvider);
    }

    @Override
    public final void leave(boolean force) {
        if (this.finished) {
            return;
        }
        // The force argument is not passed on; the parent always receives false.
        super.leave(false);
        ActivityTracker tracker = this.activityTracker;
        LifecycleMeasurement<ActivityEventType> measurement = this.lifecycleTracker;
        tracker.getClass();
        // compareAndSet lets only the first caller stamp the end time and dispatch, even if
        // several actions or threads reach this line for the same measurement.
        if (measurement.completed().compareAndSet(false, true)) {
            measurement.setEndTime(tracker.timeSource.currentTime());
            tracker.dispatcher.getClass();
            EventDispatcher.dispatch(measurement);
        }
    }

    @Override
    public final StringBuilder buildEvent() {
        // This action contributes an empty event payload.
        return new StringBuilder();
    }
}
