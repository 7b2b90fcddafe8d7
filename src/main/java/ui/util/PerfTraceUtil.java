package ui.util;

import app.currency3.AppLogger;
import app.metrics.AmountPresenter;

import com.google.firebase.perf.metrics.Trace;

public final class PerfTraceUtil {
    public static final AppLogger logger = AppLogger.getInstance();

    public static void putMetrics(Trace metric, AmountPresenter metrics) {
        int i = metrics.totalFrames;
        if (i > 0) {
            metric.putMetric("", i);
        }
        int i2 = metrics.slowFrames;
        if (i2 > 0) {
            metric.putMetric("", i2);
        }
        int i3 = metrics.frozenFrames;
        if (i3 > 0) {
            metric.putMetric("", i3);
        }
        AppLogger appLogger = logger;
        String str = metric.d;
        appLogger.debug();
    }
}
