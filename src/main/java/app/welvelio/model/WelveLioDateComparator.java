/*
 * Orders market-data entities by priority, highest first, by comparing b to a; priorities 1, 3, 2
 * sort as 3, 2, 1.
 */
package app.welvelio.model;

import invest.entity.WelveLioMarketDataEntity;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class WelveLioDateComparator<T> implements Comparator<WelveLioMarketDataEntity> {
    @Override
    public int compare(WelveLioMarketDataEntity a, WelveLioMarketDataEntity b) {
        return ComparisonsKt.compareValues(b.priority, a.priority);
    }
}
