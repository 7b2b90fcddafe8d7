package crash.reporting;

import com.google.firebase.crashlytics.internal.common.d_2;

import logging.Logger2;

import od.f_2;

import sd.g_2;
import sd.o_2;

public final class CrashlyticsExceptionHandler extends Logger2.Sink {
   public final f_2 components;

   public CrashlyticsExceptionHandler(f_2 components) {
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
   public final void reportException(Throwable throwable) {
      // A null throwable is dropped without any report.
      if (throwable != null) {
         // Queues the throwable with the current thread and time on the Crashlytics worker.
         d_2 controller = this.components.a.g;
         // The thread and time are captured on the caller's thread, before the task is handed off.
         Thread thread = Thread.currentThread();
         long currentTimeMillis = System.currentTimeMillis();
         o_2 task = new o_2(controller, currentTimeMillis, throwable, thread);
         sd.f_2 worker = controller.e;
         worker.a(new g_2(task));
      }

   }
}
