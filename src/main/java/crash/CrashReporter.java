/*
 * Holds process-wide crash state and an uncaught-exception handler that tells each registered
 * CrashListener about a crash once per distinct throwable, then hands the crash on to the stored
 * default handler. For a new throwable the handler first sets AppState.crashed, and it notifies
 * listeners only while NetworkState reports availability.
 */
package crash;

import java.util.ArrayList;

import agent.AppState;
import agent.BuildFlags;
import agent.NetworkState;

import android.sdk.DebugLog;

@SuppressWarnings("RedundantCast")
public final class CrashReporter {

  /**
   * Registered listeners; the handler calls them in insertion order.
   */
  public static final ArrayList<CrashListener> listeners = new ArrayList<>();

  public static volatile boolean reporting = false;

  static {
    boolean debug = BuildFlags.debug;
  }

  /**
   * Identity of the last throwable handled; a second delivery of the same object skips flagging
   * and notification but still reaches defaultHandler.
   */
  public static Throwable lastException = null;

  @SuppressWarnings({"WeakerAccess","unused"})
  public static final class UncaughtHandler implements Thread.UncaughtExceptionHandler
  {

    public static final CrashReporter.UncaughtHandler INSTANCE = new UncaughtHandler();

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
      if (BuildFlags.debug) {
        String msg = "Uncaught exception occurred in %s[name=%s, id=%d, pid=%d]";
        Object[] args = new Object[]{thread.getClass().getName(), thread.getName(), Long.valueOf(thread.getId()), Integer.valueOf(android.os.Process.myPid())};
        String.format(msg, args);
        boolean reportingFlag = CrashReporter.reporting;
        DebugLog.log();
      }

      if (CrashReporter.lastException != throwable) {
        CrashReporter.lastException = throwable;
        AppState.crashed = true;
        if (!NetworkState.isAvailable()) {
          if (BuildFlags.debug) DebugLog.log();
        } else {
          for (CrashListener listener : CrashReporter.listeners) {
            // Each listener runs in its own try block, so a throwing listener neither stops the
            // remaining listeners nor replaces the crash being reported.
            try {
              listener.onCrash(thread, throwable);
            } catch (Throwable listenerError) {
              if (BuildFlags.debug) {
                listener.toString();
                DebugLog.log();
              }
            }
          }
        }
      }
      // Chaining happens on every call, repeat or not; when no handler was stored the method
      // simply returns.
      Thread.UncaughtExceptionHandler defaultHandler = CrashReporter.defaultHandler;
      if (defaultHandler != null) {
        if (BuildFlags.debug) DebugLog.log();
        defaultHandler.uncaughtException(thread, throwable);
      }
    }

  }

  /**
   * Handler to delegate to after notification; null turns chaining off.
   */
  @SuppressWarnings("all")
  public static Thread.UncaughtExceptionHandler defaultHandler = null;

}
