/*
 * Turns the sorting screen state into list cells in two separate passes: renderSortingCells fills
 * the options list and renderDraggableItems fills the list of reorderable groups. The type option
 * builds a full replacement list that is diffed into place, while the industry option inserts a
 * single cell. Draggable cells appear only when the type option is active with MANUAL chosen, one
 * per entry of manualSortOrder, with titles from string resources reached through the resources
 * holder.
 */
package assets.sorting2;

import assets.sorting.DalbeTixSortItemState;
import app.cells.HeaderedItemList;
import app.history6.History2;
import app.resources.ResourceText;
import app.trade.submit.SourceHolder;
import dalbetix.DalbeTixSortingScreenState;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingOptions;
import inv.feature.portfolio.settings.api.domain.assetsSection.ManualSortItem;
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.DalbeTixSortingDraggableCell;
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.DalbeTixSortingItemCell;
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.DalbeTixSortingSubHeaderCell;
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.DalbeTixSortingToggleCell;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;

/**
 * Builds the cells of the asset grouping sort screen from an DalbeTixSortingScreenState.
 */
public final class AssetsSortingRenderer {

    /**
     * Source of localized text; its delegate is read once per draggable item to resolve that
     * item's title.
     */
    public final SourceHolder resources;

    public AssetsSortingRenderer(SourceHolder resources) {
        this.resources = resources;
    }


    /**
     * function1 is not invoked here; it is only handed to the toggle cell. Any option ordinal
     * other than 0 or 1 leaves the list untouched.
     */
    public final void renderSortingCells(DalbeTixSortingScreenState dalbeTixSortState, HeaderedItemList assetsSortingHeaderedList, Function1<? super Boolean, kotlin.Unit> function1) {
        // Ordinal 0 sorts by asset type, ordinal 1 by industry
        int iOrdinal = dalbeTixSortState.currentOption.ordinal();
        if (iOrdinal != 0) {
            if (iOrdinal == 1) {
                // The industry cell's second flag is false and its fourth always true, while the
                // type cell fixes the second at true; this branch goes through insert rather than
                // a diffed replacement.
                assetsSortingHeaderedList.insert(new DalbeTixSortingItemCell(new DalbeTixSortItemState(R.id.asset_industry_sort_price_id, false, dalbeTixSortState.industryItem.isAscending, true)), true);
            }
        } else {
            List documentsList = CollectionsKt.createListBuilder();
            // The cost cell always carries costSortIsAscending, but its last flag is set only when
            // COST is the chosen type.
            documentsList.add(new DalbeTixSortingItemCell(new DalbeTixSortItemState(R.id.asset_type_sort_price_id, true, dalbeTixSortState.typeItem.costSortIsAscending, dalbeTixSortState.typeItem.currentType == AssetsByTypeSortingOptions.COST)));
            // The toggle is on exactly when MANUAL is chosen.
            documentsList.add(new DalbeTixSortingToggleCell(dalbeTixSortState.typeItem.currentType == AssetsByTypeSortingOptions.MANUAL, function1));
            // The sub-header is added only in MANUAL mode, so the list has two cells otherwise and
            // three with it.
            if (dalbeTixSortState.typeItem.currentType == AssetsByTypeSortingOptions.MANUAL) {
                documentsList.add(new DalbeTixSortingSubHeaderCell());
            }
            assetsSortingHeaderedList.replaceWithDiff(CollectionsKt.build(documentsList), true);
        }
    }

    /**
     * Rebuilds the draggable list from scratch on each call; for example, a manualSortOrder whose
     * entries have ordinals 1 then 0 yields the bond title cell followed by the share title cell.
     */
    public final void renderDraggableItems(DalbeTixSortingScreenState dalbeTixSortSettings, HeaderedItemList assetsSortingHeaderedList) {
        assetsSortingHeaderedList.clear();
        // Outside the type option with MANUAL chosen, the cleared list stays empty.
        if (dalbeTixSortSettings.currentOption.ordinal() == 0 && dalbeTixSortSettings.typeItem.currentType == AssetsByTypeSortingOptions.MANUAL) {
            for (ManualSortItem sortItem : dalbeTixSortSettings.typeItem.manualSortOrder) {
                ResourceText resourceText = this.resources.delegate;
                String title;
                // Maps the ManualSortItem ordinal to its string resource; any ordinal above 6
                // reaches the default and throws, so new enum constants need a case here.
                switch (sortItem.ordinal()) {
                    case 0:
                        title = ResourceText.ResourceTextDefaults.textDefault(resourceText, R.string.assets_type_group_draggable_share);
                        break;
                    case 1:
                        title = ResourceText.ResourceTextDefaults.textDefault(resourceText, R.string.assets_type_group_draggable_bond);
                        break;
                    case 2:
                        title = ResourceText.ResourceTextDefaults.textDefault(resourceText, R.string.assets_type_group_draggable_fund);
                        break;
                    case 3:
                        title = ResourceText.ResourceTextDefaults.textDefault(resourceText, R.string.assets_type_group_draggable_depository_receipt);
                        break;
                    case 4:
                        title = ResourceText.ResourceTextDefaults.textDefault(resourceText, R.string.assets_type_group_draggable_nota);
                        break;
                    case 5:
                        title = ResourceText.ResourceTextDefaults.textDefault(resourceText, R.string.assets_type_group_draggable_other);
                        break;
                    case 6:
                        title = ResourceText.ResourceTextDefaults.textDefault(resourceText, R.string.assets_type_group_draggable_currency);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Each cell keeps the sortItem itself next to its title, and cells are added in
                // manualSortOrder order.
                History2.HistoryDefaults.add(assetsSortingHeaderedList, new DalbeTixSortingDraggableCell(sortItem, title));
            }
        }
    }
}
