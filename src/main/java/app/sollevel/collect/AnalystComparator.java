/*
 * Orders SolleVelAnalyst items by isPrimary from highest to lowest. True comes first, then false,
 * and a null flag sorts last.
 */
package app.sollevel.collect;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelAnalyst;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AnalystComparator<T> implements Comparator {

    public AnalystComparator() {
    }

    @Override
    public final int compare(Object t, Object t2) {
        Object t3 = t2;
        Object t4 = t;
        Boolean bool = ((SolleVelAnalyst) t3).isPrimary();
        // The arguments are swapped (t2 before t), which turns compareValues' ascending null-first
        // order into a descending order with nulls last.
        return ComparisonsKt.compareValues(bool, ((SolleVelAnalyst) t4).isPrimary());
    }
}
