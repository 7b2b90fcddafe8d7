/*
 * Holds three separate sorting choices for portfolio asset lists: overall, by type and by
 * industry. Each is read as a StateFlow, which always has a current value, and is changed through
 * a matching suspend setter that takes a Continuation.
 */
package portfolio.settings.sorting;

import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByIndustriesSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsSortingItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface AssetsSortingSettings {
    StateFlow<AssetsByIndustriesSortingItem> getAssetsByIndustriesSorting();

    StateFlow<AssetsByTypeSortingItem> getAssetsByTypeSorting();

    StateFlow<AssetsSortingItem> getAssetsSorting();

    Object setAssetsByIndustriesSorting(AssetsByIndustriesSortingItem assetsByIndustriesSortingItem, Continuation<? super Unit> continuation);

    Object setAssetsByTypeSorting(AssetsByTypeSortingItem assetsByTypeSortingItem, Continuation<? super Unit> continuation);

    Object setAssetsSorting(AssetsSortingItem assetsSortingItem, Continuation<? super Unit> continuation);
}
