/*
 * Orders CurrencyAsset items by where their currency code appears in the processor's currencyCodes
 * list, so that list sets the display order.
 */
package app.portfolio5;

import app.agreement.CurrencyAsset;

import inv.feature.portfolio.core.impl.domain.processor.CurrencyProcessor;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * compare casts each T to CurrencyAsset, so any other element type throws ClassCastException.
 */
public final class CurrencyOrderComparator<T> implements Comparator<T> {
    public final CurrencyProcessor processor;

    public CurrencyOrderComparator(CurrencyProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final int compare(T first, T second) {
        // Currencies missing from the processor's list sort last.
        Integer firstIndex = this.processor.currencyCodes.indexOf(((CurrencyAsset) first).getCurrency().getCurrencyCode());
        if (firstIndex == -1) {
            firstIndex = null;
        }

        if (firstIndex == null) {
            firstIndex = Integer.MAX_VALUE;
        }

        Integer it = this.processor.currencyCodes.indexOf(((CurrencyAsset) second).getCurrency().getCurrencyCode());
        Integer secondIndex = it != -1 ? it : null;
        if (secondIndex == null) {
            secondIndex = Integer.MAX_VALUE;
        }

        // With codes [USD, EUR], an EUR asset (index 1) comes before a RUB asset (MAX_VALUE), and
        // two unlisted currencies compare equal.
        return ComparisonsKt.compareValues(firstIndex, secondIndex);
    }
}
