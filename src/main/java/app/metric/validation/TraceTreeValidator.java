/*
 * Validates an i_2 trace tree in two passes. validateTrace walks the root and its children
 * checking name, Q(), U(), a "_fr_tot" entry for names starting "_st_", and each O() attribute
 * through MetricValidator.validateAttribute. isValid runs it first and, only when the root or a
 * direct child has M() above 0, also runs validateAttributes over the N() entries. Both walks
 * reject any node deeper than depth 1.
 */
package app.metric.validation;

import app.currency3.AppLogger;

import com.google.firebase.perf.v1.i_2;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class TraceTreeValidator extends MetricValidator {
    public static final AppLogger LOGGER = AppLogger.getInstance();
    public final i_2 trace;

    public TraceTreeValidator(i_2 trace) {
        this.trace = trace;
    }

    /**
     * Checks every N() entry of the node and its children: keys must trim to 1 to 100 characters
     * and values must be non-null; a null node counts as invalid.
     */
    public static boolean validateAttributes(i_2 trace, int depth) {
        if (trace == null) {
            return false;
        }
        AppLogger appLogger = LOGGER;
        // Depth starts at 0 for the root, so children at depth 1 pass and grandchildren at depth 2
        // fail.
        if (depth > 1) {
            appLogger.info();
            return false;
        }
        for (Map.Entry<String, Long> entry : trace.N().entrySet()) {
            String key = entry.getKey();
            boolean validKey;
            if (key != null) {
                String trim = key.trim();
                if (trim.isEmpty()) {
                    appLogger.info();
                    validKey = false;
                } else if (trim.length() <= 100) {
                    validKey = true;
                } else {
                    appLogger.info();
                    validKey = false;
                }
            } else {
                validKey = false;
            }
            if (!validKey) {
                entry.getKey();
                appLogger.info();
                return false;
            } else if (entry.getValue() == null) {
                Objects.toString(entry.getValue());
                appLogger.info();
                return false;
            }
        }
        Iterator iterator = trace.T().iterator();
        while (iterator.hasNext()) {
            if (!validateAttributes((i_2) iterator.next(), depth + 1)) {
                return false;
            }
        }
        return true;
    }

    public static boolean validateTrace(i_2 trace, int depth) {
        String trim;
        AppLogger appLogger = LOGGER;
        if (trace == null) {
            appLogger.info();
            return false;
        } else if (depth > 1) {
            appLogger.info();
            return false;
        } else {
            String name = trace.R();
            // Same rule as for the N() keys: trimmed, non-empty, at most 100 characters.
            boolean validName = name != null && !(trim = name.trim()).isEmpty() && trim.length() <= 100;
            if (!validName) {
                appLogger.info();
                return false;
            }
            if (!(trace.Q() > 0)) {
                appLogger.info();
                return false;
            } else if (!trace.U()) {
                appLogger.info();
                return false;
            } else {
                // For a name such as "_st_main", N() must hold "_fr_tot" above 0; a missing entry
                // or a value of 0 rejects.
                if (trace.R().startsWith("_st_")) {
                    Long frames = (Long) trace.N().get("_fr_tot");
                    if (!(frames != null && frames.compareTo(0L) > 0)) {
                        appLogger.info();
                        return false;
                    }
                }
                Iterator iterator = trace.T().iterator();
                while (iterator.hasNext()) {
                    // Children are checked at depth + 1, so any child that has its own children
                    // fails there.
                    if (!validateTrace((i_2) iterator.next(), depth + 1)) {
                        return false;
                    }
                }
                for (Map.Entry<String, String> entry : trace.O().entrySet()) {
                    try {
                        // validateAttribute signals a bad key or value by throwing
                        // IllegalArgumentException, which becomes a false result here.
                        MetricValidator.validateAttribute(entry.getKey(), entry.getValue());
                    } catch (IllegalArgumentException e2) {
                        e2.getLocalizedMessage();
                        appLogger.info();
                        return false;
                    }
                }
                return true;
            }
        }
    }

    @Override // app.metric.validation.MetricValidator
    public final boolean isValid() {
        boolean hasCounters;
        i_2 trace = this.trace;
        if (!validateTrace(trace, 0)) {
            trace.R();
            LOGGER.info();
            return false;
        }
        // Only the root's own M() and its direct children's are inspected; deeper nodes cannot
        // remain once validateTrace has passed.
        if (trace.M() > 0) {
            hasCounters = true;
        } else {
            hasCounters = false;
            Iterator iterator = trace.T().iterator();
            while (iterator.hasNext()) {
                if (((i_2) iterator.next()).M() > 0) {
                    hasCounters = true;
                    break;
                }
            }
        }
        if (hasCounters && !validateAttributes(trace, 0)) {
            LOGGER.info();
            return false;
        }
        return true;
    }
}
