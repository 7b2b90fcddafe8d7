/*
 * Builds the sorting-option cells for the assets section and supplies their localized titles and
 * subtitles. createCellsByCurrent makes one AssetsSortingItemCell for each SortItemId in enum
 * order, taking each title from the static getTitleResId. It then hands the entry for the current
 * item to CreateCellsByCurrentFunction, which produces that entry's replacement. getSubtitle
 * resolves an up or down text through the injected ResourceText. Both lookups depend on each id's
 * ordinal matching the switch cases 0 to 4.
 */
package inv.feature.portfolio.settings.impl.presentation.cell.factory;

import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.SortItemId;
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.AssetsSortingItemCell;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.resources.ResourceText;

import ru.melrano.investor.R;

import assets.sorting.AssetsSortingItemState;

public final class AssetsSortingCellFactory {
    /**
     * Source of localized strings for getSubtitle; the title path returns raw resource ids and
     * does not use it.
     */
    public final ResourceText resources;

    public AssetsSortingCellFactory(ResourceText resources) {
        this.resources = resources;
    }

    /**
     * Returns a map keyed by every SortItemId in enum order, which holds because a LinkedHashMap
     * keeps insertion order.
     */
    public final LinkedHashMap createCellsByCurrent(AssetsSortingItem currentItem) {
        SortItemId[] values = SortItemId.values();
        ArrayList arrayList = new ArrayList(values.length);
        for (SortItemId sortItemId : values) {
            // The third state flag is true for every id except the last declared one, so with five
            // ids ordinals 0 to 3 get true and ordinal 4 gets false. The fourth flag is true only
            // for SORT_BY_ALPHABETICALLY, and the fifth is always false here.
            arrayList.add(TuplesKt.to(sortItemId, new AssetsSortingItemCell(new AssetsSortingItemState(sortItemId, getTitleResId(sortItemId), sortItemId.ordinal() != SortItemId.values().length - 1, sortItemId == SortItemId.SORT_BY_ALPHABETICALLY, false))));
        }
        LinkedHashMap<SortItemId, AssetsSortingItemCell> linkedHashMap = new LinkedHashMap<>();
        // putAll copies the pairs in list order, so every id first maps to its default cell.
        // Because the current key is already present, compute below keeps its position; if the
        // function returned null, the entry would be removed instead.
        MapsKt.putAll(linkedHashMap, arrayList);
        // Rebuilds the cell of the current item
        linkedHashMap.compute(currentItem.id, (new CreateCellsByCurrentFunction(currentItem, this))::invoke);
        return linkedHashMap;
    }

    /**
     * Picks the up or down subtitle for the id's ordinal, for example ordinal 1 with isUp false
     * yields the current price down text; an ordinal outside 0 to 4 throws
     * NoWhenBranchMatchedException.
     */
    public final String getSubtitle(SortItemId sortItemId, boolean isUp) {
        switch (sortItemId.ordinal()) {
            case 0:
                if (isUp) {
                    return ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.assets_sorting_alphabet_up_subtitle);
                }
                return ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.assets_sorting_alphabet_down_subtitle);
            case 1:
                if (isUp) {
                    return ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.assets_sorting_current_price_up_subtitle);
                }
                return ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.assets_sorting_current_price_down_subtitle);
            case 2:
                if (isUp) {
                    return ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.assets_sorting_absolute_profit_up_subtitle);
                }
                return ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.assets_sorting_absolute_profit_down_subtitle);
            case 3:
                if (isUp) {
                    return ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.assets_sorting_relative_profit_up_subtitle);
                }
                return ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.assets_sorting_relative_profit_down_subtitle);
            case 4:
                if (isUp) {
                    return ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.assets_sorting_initial_cost_up_subtitle);
                }
                return ResourceText.ResourceTextDefaults.textDefault(this.resources, R.string.assets_sorting_initial_cost_down_subtitle);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Static so createCellsByCurrent can call it for each id; maps ordinals 0 to 4 to title
     * resource ids and throws for any other ordinal.
     */
    public static int getTitleResId(SortItemId sortItemId) {
        switch (sortItemId.ordinal()) {
            case 0:
                return R.string.assets_sorting_item_title_alphabet;
            case 1:
                return R.string.assets_sorting_item_title_current_price;
            case 2:
                return R.string.assets_sorting_item_title_absolute_profit;
            case 3:
                return R.string.assets_sorting_item_title_relative_profit;
            case 4:
                return R.string.assets_sorting_item_title_initial_cost;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
