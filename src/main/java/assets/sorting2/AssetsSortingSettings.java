/*
 * Mutable holder pairing a sorting screen state with separate type and industry sorting items; all
 * three fields are public and null until assigned.
 */
package assets.sorting2;

import dalbetix.DalbeTixSortingScreenState;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByIndustriesSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingItem;

public final class AssetsSortingSettings {
    public DalbeTixSortingScreenState sortingGroup;
    public AssetsByTypeSortingItem typeSorting;
    public AssetsByIndustriesSortingItem industrySorting;
}
