/*
 * Listens to every measurement event the SDK reports and, for names present in the owner's
 * allowedEvents, sends the sink a Bundle with the event name under "events" and code 2; origin,
 * parameters and timestamp are not passed on.
 */
package app.analytics4;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzjb;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhb;

import app.crashreport.AnalyticsMessageReceiver;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {
   public final AnalyticsEventFilter owner;

   public AnalyticsEventForwarder(AnalyticsEventFilter analyticsEventFilter) {
      this.owner = analyticsEventFilter;
   }

   @Override // com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
   public final void onEvent(String origin, String name, Bundle params, long timestamp) {
      AnalyticsEventFilter analyticsEventFilter = this.owner;
      // The check uses the raw name as reported, before the mapping below is applied.
      if (analyticsEventFilter.allowedEvents.contains(name)) {
         Bundle message = new Bundle();
         zzjb excludedEvents = MeasurementEvents.excludedEvents;
         // A non-null result from zzhb.zza replaces the name in the message; null keeps the
         // reported name.
         String mappedName = zzhb.zza(name);
         if (mappedName != null) {
            name = mappedName;
         }
         message.putString("events", name);
         ((AnalyticsMessageReceiver) analyticsEventFilter.sink).dispatch(2, message);
      }
   }
}
