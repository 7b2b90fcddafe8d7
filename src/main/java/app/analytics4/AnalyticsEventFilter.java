/*
 * Registers an AnalyticsEventForwarder with the measurement SDK, and holds both the receiver that
 * forwarded events go to and the set of event names the forwarder lets through.
 */
package app.analytics4;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

import app.connector.MeasurementConnector;
import app.crashreport.AnalyticsMessageReceiver;

public final class AnalyticsEventFilter {
    public final HashSet allowedEvents;
    public final MeasurementConnector.MessageListener sink;

    public AnalyticsEventFilter(AppMeasurementSdk appMeasurementSdk, AnalyticsMessageReceiver receiver) {
        this.sink = receiver;
        appMeasurementSdk.registerOnMeasurementEventListener(new AnalyticsEventForwarder(this));
        this.allowedEvents = new HashSet();
    }
}
