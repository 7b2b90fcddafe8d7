/*
 * Orders SelectionAnalyticInstrument items by effectiveYield parsed as a BigDecimal, from highest
 * to lowest.
 */
package app.sollevel.collect;

import app.selection.SelectionAnalyticInstrument;

import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionViewModel;

import java.math.BigDecimal;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ViewModelPriceComparator<T> implements Comparator {
    public final RegularSelectionViewModel $viewModel$inlined;

    public ViewModelPriceComparator(RegularSelectionViewModel regularSelectionViewModel) {
        this.$viewModel$inlined = regularSelectionViewModel;
    }

    @Override
    public final int compare(Object t, Object t2) {
        BigDecimal bigDecimal = null;
        try {
            // t2 is parsed first and passed first to compareValues, which makes the order
            // descending.
            String str = ((SelectionAnalyticInstrument) t2).marketData.effectiveYield;
            bigDecimal = str != null ? new BigDecimal(str) : null;
        } catch (NumberFormatException e) {
            // An unparsable yield counts as zero, while a null yield stays null and sorts after
            // every number. For example, "7.5", "x" and null sort as 7.5, 0 (from "x"), then null.
            bigDecimal = BigDecimal.ZERO;
        }
        BigDecimal bigDecimal2 = null;
        try {
            String str2 = ((SelectionAnalyticInstrument) t).marketData.effectiveYield;
            bigDecimal2 = str2 != null ? new BigDecimal(str2) : null;
        } catch (NumberFormatException e2) {
            bigDecimal2 = BigDecimal.ZERO;
        }
        return ComparisonsKt.compareValues(bigDecimal, bigDecimal2);
    }
}
