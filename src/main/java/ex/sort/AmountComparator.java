/*
 * Orders ChipModel items by their order values using Kotlin compareValues, which ranks null below
 * any other value; arguments that are not ChipModel fail the cast.
 */
package ex.sort;

import app.qualeno.model.ChipModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AmountComparator<T> implements Comparator {
    public AmountComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((ChipModel) first).order, ((ChipModel) second).order);
    }
}
