/*
 * Sorts feed sectors by a per-id count map, largest count first. Each compared element is cast to
 * FeedSector.
 */
package feed.api;

import feed.models.FeedSector;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class SortByCountComparator<T> implements Comparator {

  public final Map<Integer, Integer> counts;

  public SortByCountComparator(Map<Integer, Integer> counts) {
    this.counts = counts;
  }

  // Higher counts first; sectors without a count rank as 0
  @Override
  public final int compare(Object first, Object second) {
    // Passing second before first reverses the order. For example, with counts {1:5, 2:9}, sector
    // 2 comes before sector 1.
    return ComparisonsKt.compareValues(
            counts.getOrDefault(((FeedSector) second).getId(), 0), counts.getOrDefault(((FeedSector) first).getId(), 0));
  }
}
