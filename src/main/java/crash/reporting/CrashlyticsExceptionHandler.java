package crash.reporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.Logger2;

public final class CrashlyticsExceptionHandler extends Logger2.Tree {
   public final FirebaseCrashlytics components;

   public CrashlyticsExceptionHandler(FirebaseCrashlytics components) {
      this.components = components;
   }

   /**
    * Only priority 6 is accepted; every other priority is filtered out.
    */
   @Override
   public final boolean isLoggable(int priority) {
      return priority == 6;
   }

   @Override
   public final void report(Throwable throwable) {
      // A null throwable is dropped without any report.
      if (throwable != null) {
         // Queues the throwable with the current thread and time on the Crashlytics worker.
         this.components.recordException(throwable);
      }

   }
}
