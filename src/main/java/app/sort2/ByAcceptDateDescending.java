/*
 * Orders Promotion objects by acceptDate with the latest first, because compare passes the second
 * argument's date before the first's.
 */
package app.sort2;

import promotions.gift.sell.Promotion;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByAcceptDateDescending<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // compareValues ranks null lowest, so promotions without an acceptDate come last.
        return ComparisonsKt.compareValues(((Promotion) obj2).acceptDate, ((Promotion) obj).acceptDate);
    }
}
