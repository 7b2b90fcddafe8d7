/*
 * Forwards each measurement event that has an origin and whose name is not in
 * MeasurementEvents.excludedEvents to the sink as a Bundle with code 3.
 */
package app.analytics4;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.crashreport.AnalyticsMessageReceiver;

public final class ParamEventForwarder implements AppMeasurementSdk.OnEventListener {
   public final EventSinkRegistration holder;

   public ParamEventForwarder(EventSinkRegistration eventSinkRegistration) {
      this.holder = eventSinkRegistration;
   }

   @Override // com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
   public final void onEvent(String origin, String name, Bundle params, long timestamp) {
      EventSinkRegistration eventSinkRegistration = this.holder;
      // Events with a null origin are dropped here, as are any excluded names.
      if (origin != null && !MeasurementEvents.excludedEvents.contains(name)) {
         Bundle message = new Bundle();
         message.putString("name", name);
         message.putLong("timestampInMillis", timestamp);
         // The SDK's params Bundle is nested under "params" next to the name and the timestamp.
         message.putBundle("params", params);
         ((AnalyticsMessageReceiver) eventSinkRegistration.sink).dispatch(3, message);
      }
   }
}
