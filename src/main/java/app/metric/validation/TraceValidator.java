/*
 * Checks one c_2 metric: it must be non-null and M(), K() and L() must all hold; when J() holds,
 * H().G() and H().H() must hold too. The first failing check ends the chain, and a failure is
 * logged twice, once for that check and once more before returning false.
 */
package app.metric.validation;

import app.currency3.AppLogger;

import com.google.firebase.perf.v1.c_2;

public final class TraceValidator extends MetricValidator {
    public static final AppLogger LOGGER = AppLogger.getInstance();
    public final c_2 trace;

    public TraceValidator(c_2 trace) {
        this.trace = trace;
    }

    @Override // app.metric.validation.MetricValidator
    public final boolean isValid() {
        boolean valid;
        AppLogger appLogger = LOGGER;
        c_2 trace = this.trace;
        if (trace == null) {
            appLogger.info();
            valid = false;
        } else if (!trace.M()) {
            appLogger.info();
            valid = false;
        } else if (!trace.K()) {
            appLogger.info();
            valid = false;
        } else if (!trace.L()) {
            appLogger.info();
            valid = false;
        } else if (trace.J() && !trace.H().G()) {
            appLogger.info();
            valid = false;
        } else if (trace.J() && !trace.H().H()) {
            appLogger.info();
            valid = false;
        } else {
            valid = true;
        }
        if (!valid) {
            appLogger.info();
            return false;
        }
        return true;
    }
}
