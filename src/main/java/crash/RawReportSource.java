/*
 * Builds a crash report from its raw text form, falling back to a report built from a throwable
 * when parsing throws.
 */
package crash;

import agent.BuildFlags;

import app.network.tls.ReportParser;

import android.sdk.DebugLog;

public final class RawReportSource implements ReportSource {

  static {
    boolean debug = BuildFlags.debug;
  }

  public final Throwable fallback;

  public final String rawReport;

  @SuppressWarnings("unused")
  public RawReportSource(String rawReport, Throwable fallback) {
    this.fallback = fallback;
    this.rawReport = rawReport;
  }

  @Override
  public final CrashReport toReport() {
    CrashReport parsed = null;
    try {
      // Any Exception from ReportParser falls back to ThrowableReportSource, which reads the
      // fallback's class at once, so fallback must be non-null whenever parsing can fail.
      parsed = new ReportParser(rawReport).parse();
    }
    catch (Exception exception) {
      if (BuildFlags.debug) DebugLog.log();
      parsed = new ThrowableReportSource(fallback).toReport();
    }
    return parsed;
  }

}
