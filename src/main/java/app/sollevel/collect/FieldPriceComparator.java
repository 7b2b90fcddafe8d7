/*
 * Orders SelectionAnalyticInstrument items by a decimal value parsed from a string field, from
 * highest to lowest. When isBond is true, the field is the extendedDD value. Otherwise it is
 * potentialGrowth.
 */
package app.sollevel.collect;

import app.selection.IndicatorExtended;
import app.selection.MarketData;
import app.selection.SelectionAnalyticInstrument;

import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionViewModel;

import java.math.BigDecimal;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FieldPriceComparator<T> implements Comparator {
    public final RegularSelectionViewModel $viewModel$inlined;
    public final boolean $isBond$inlined;

    /**
     * The isBond flag is fixed at construction, so one comparator instance always compares the
     * same field.
     */
    public FieldPriceComparator(RegularSelectionViewModel regularSelectionViewModel, boolean z) {
        this.$viewModel$inlined = regularSelectionViewModel;
        this.$isBond$inlined = z;
    }

    @Override
    public final int compare(Object t, Object t2) {
        // t2 is parsed before t, and compareValues receives them in that order, which makes the
        // order descending.
        BigDecimal bigDecimal = null;
        try {
            MarketData marketData = ((SelectionAnalyticInstrument) t2).marketData;
            IndicatorExtended extendedDD = marketData.extendedDD;
            Object obj = this.$isBond$inlined ?
                    (extendedDD != null ? extendedDD.value : null) :
                    marketData.potentialGrowth;
            // A missing extendedDD or a null field gives null, which compareValues treats as lower
            // than any number, so such items sort last.
            bigDecimal = obj != null ? new BigDecimal((String) obj) : null;
        } catch (NumberFormatException e) {
            // A string that cannot be parsed counts as zero. For example, "5", "abc" and null sort
            // as 5, 0 (from "abc"), then null.
            bigDecimal = BigDecimal.ZERO;
        }
        BigDecimal bigDecimal2 = null;
        try {
            MarketData marketData2 = ((SelectionAnalyticInstrument) t).marketData;
            IndicatorExtended extendedDD2 = marketData2.extendedDD;
            Object obj2 = this.$isBond$inlined ?
                    (extendedDD2 != null ? extendedDD2.value : null) :
                    marketData2.potentialGrowth;
            bigDecimal2 = obj2 != null ? new BigDecimal((String) obj2) : null;
        } catch (NumberFormatException e2) {
            bigDecimal2 = BigDecimal.ZERO;
        }
        // BigDecimal.compareTo ignores scale, so "1.0" and "1.00" tie.
        return ComparisonsKt.compareValues(bigDecimal, bigDecimal2);
    }
}
