/*
 * Supplies the automatic action a screen event is reported under: it reuses AutoAction.current or
 * creates a new one, then starts it and refreshes its device info from the current screen
 * configuration.
 */
package app.action;

import agent.AgentState;
import agent.AutoAction;
import agent.BuildFlags;
import agent.ScreenConfig;

import measurement.MeasurementPoint;

public final class ActionFactory {

    static {
        boolean debug = BuildFlags.debug;
    }

    public static AutoAction createAction(MeasurementPoint point, String screenName) {
        AutoAction action = AutoAction.current;
        // An existing current action is reused as is, so point and screenName only shape a newly
        // created action.
        if (action == null) {
            action = AutoAction.create(screenName, com.dynatrace.android.agent.data.a_2.b(point.timestamp, false), AgentState.instance.settings);
            // The offset is measured from the provider's start time; for example, timestamp 5000
            // with start 2000 gives 3000.
            action.startOffset = point.timestamp - action.deviceInfoProvider.startTime;
            action.sequence = point.sequenceNumber;
        }
        action.start();
        action.deviceInfoProvider.update(ScreenConfig.current());
        return action;
    }
}
