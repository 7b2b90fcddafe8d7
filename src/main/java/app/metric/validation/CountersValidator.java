/*
 * Checks one f_2 metric with a single expression: L() must hold, and then H() or G() must be
 * positive, or K() must hold with J().G() true.
 */
package app.metric.validation;

import com.google.firebase.perf.v1.f_2;

public final class CountersValidator extends MetricValidator {
    public final f_2 trace;

    public CountersValidator(f_2 metric) {
        this.trace = metric;
    }

    @Override // app.metric.validation.MetricValidator
    public final boolean isValid() {
        f_2 metric = this.trace;
        return metric.L() && (metric.H() > 0 || metric.G() > 0 || (metric.K() && metric.J().G()));
    }
}
