/*
 * Holds insertion-ordered, raw-typed sort items and the id of the selected one.
 */
package assets.sorting2;

import inv.feature.portfolio.settings.api.domain.assetsSection.SortItemId;

import java.util.LinkedHashMap;

public final class SortItemSelection {
    public final LinkedHashMap items = new LinkedHashMap<>();
    public SortItemId selectedId;
}
