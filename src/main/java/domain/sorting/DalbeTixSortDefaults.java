/*
 * Holds the portfolio asset-group sort defaults: sorting by type is the default, and the option
 * list puts that default first, followed by sorting by industry.
 */
package domain.sorting;

import inv.feature.portfolio.settings.impl.domain.resolver.AssetsGroupSortOptions;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DalbeTixSortDefaults {
   public static final AssetsGroupSortOptions DEFAULT_SORT;
   public static final List<AssetsGroupSortOptions> SORT_OPTIONS;

   static {
      DEFAULT_SORT = AssetsGroupSortOptions.BY_TYPE;
      SORT_OPTIONS = CollectionsKt.listOf(new AssetsGroupSortOptions[]{DalbeTixSortDefaults.DEFAULT_SORT, AssetsGroupSortOptions.BY_INDUSTRY});
   }
}
