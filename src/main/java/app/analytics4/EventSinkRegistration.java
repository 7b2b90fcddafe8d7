/*
 * Registers a ParamEventForwarder with the measurement SDK and keeps the receiver that forwarder
 * sends full event data to; nothing else is stored.
 */
package app.analytics4;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.connector.MeasurementConnector;
import app.crashreport.AnalyticsMessageReceiver;

public final class EventSinkRegistration {
    public final MeasurementConnector.MessageListener sink;

    public EventSinkRegistration(AppMeasurementSdk appMeasurementSdk, AnalyticsMessageReceiver receiver) {
        this.sink = receiver;
        appMeasurementSdk.registerOnMeasurementEventListener(new ParamEventForwarder(this));
    }
}
