/*
 * Builds a Comparator over AssetByTypeGroups from the by-type sort settings. The constructor turns
 * the settings' manual sort order into a list of names for an OrderIndexComparator. It also keeps
 * one RussianLatinCollator. Both are created once per provider and shared by every comparator it
 * returns. createComparator chooses between the manual and the amount ordering by the current
 * type's ordinal. The manualOrderEnabled flag given at construction picks the amount ordering's
 * tie-break.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByType;

import app.assets.sort.AssetAmountComparator;
import app.assets.sort.OrderIndexComparator;
import app.assets.sort.RussianLatinCollator;

import app.order.sort.FunctionAdapter2;

import app.portfolio.sort.IntegerOrStringMapper;
import app.portfolio.sort.KindedAssetTypeMapper;
import app.portfolio.sort.StringMapper;
import app.portfolio.sort.StringOrDecimalMapper;

import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.ManualSortItem;

import java.util.ArrayList;
import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import portfolio.assets2.AssetByTypeGroups;

import portfolio2.AccountPreferences2;

import sorting.AssetComparatorFactory;

/**
 * Builds grouped-assets comparators from [AssetsByTypeSortingItem].
 *
 * Sorting behavior:
 * - cost mode compares by amount in the chosen currency, then by manual order when it is enabled
 *   or by [costKeys] otherwise;
 * - manual mode compares by manual order, then by [costKeys].
 */
public final class AssetsByTypeComparatorProvider implements AssetComparatorFactory<AssetByTypeGroups> {
  public final AssetsByTypeSortingItem sortingItem;
  public final AccountPreferences2 portfolio;
  public final boolean manualOrderEnabled;
  /**
   * Shared collator used as the name tie-break by ordinal 0 and by the amount ordering when manual
   * order is disabled.
   */
  public final RussianLatinCollator costKeys = new RussianLatinCollator();
  public final OrderIndexComparator manualOrder;

  public AssetsByTypeComparatorProvider(AssetsByTypeSortingItem sortingItem, AccountPreferences2 portfolio, boolean manualOrderEnabled) {
    this.sortingItem = sortingItem;
    this.portfolio = portfolio;
    this.manualOrderEnabled = manualOrderEnabled;
    Iterable<ManualSortItem> manualSortOrder = sortingItem.manualSortOrder;
    // The list is presized to the manual order's size when it is a Collection, else to 10. It
    // stores each item's enum name, so positions are matched by constant name, and duplicates are
    // kept as given.
    ArrayList manualKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(manualSortOrder, 10));
    for (ManualSortItem item : manualSortOrder) {
      manualKeys.add(item.name());
    }
    // Built from the names copied at construction, so later changes to the settings' manual order
    // are not seen by this provider.
    this.manualOrder = new OrderIndexComparator(manualKeys);
  }

  @Override
  public Comparator<AssetByTypeGroups> createComparator() {
    Comparator comparator;
    AssetsByTypeSortingItem sortingItem = this.sortingItem;
    // Ordinal 0 builds the manual-order comparator and ordinal 1 the amount comparator; any other
    // ordinal throws.
    switch (sortingItem.currentType.ordinal()) {
      case 0: {
        SortByTypeManualKey1 keySelector = new SortByTypeManualKey1(manualOrder);
        SortByTypeManualKey2 sortByTypeComparatorsFactory$createManualComparator$2 = new SortByTypeManualKey2(costKeys);
        // Orders by manual position first; costKeys is consulted only when two groups compare
        // equal there.
        comparator = Comparator.comparing(new IntegerOrStringMapper(0, keySelector), manualOrder).thenComparing(new StringMapper(2, sortByTypeComparatorsFactory$createManualComparator$2), costKeys);
        break;
      }
      case 1: {
        // Takes its direction from costSortIsAscending and the chosen currency's code read now.
        // Ordinal 0 reads neither value.
        AssetAmountComparator amountComparator = new AssetAmountComparator(this.portfolio.chosenCurrency.getCurrencyCode(), sortingItem.costSortIsAscending);
        // The flag changes only the tie-break, manual position when true and the collator when
        // false; the primary amount comparison is the same in both cases.
        if (manualOrderEnabled) {
          SortByTypeCostKey1 keySelector2 = new SortByTypeCostKey1(amountComparator);
          SortByTypeCostKey2 sortByTypeComparatorsFactory$createCostSortComparator$2 = new SortByTypeCostKey2(manualOrder);
          comparator = Comparator.comparing(new StringOrDecimalMapper(2, keySelector2), amountComparator).thenComparing(new FunctionAdapter2(sortByTypeComparatorsFactory$createCostSortComparator$2, 1), manualOrder);
        } else {
          SortByTypeCostKey3 keySelector3 = new SortByTypeCostKey3(amountComparator);
          SortByTypeCostKey4 sortByTypeComparatorsFactory$createCostSortComparator$4 = new SortByTypeCostKey4(costKeys);
          comparator = Comparator.comparing(new app.order.sort.StringOrDecimalMapper(1, keySelector3), amountComparator).thenComparing(new KindedAssetTypeMapper(2, sortByTypeComparatorsFactory$createCostSortComparator$4), costKeys);
        }
        break;
      }
      default: {
        // Reached for any ordinal other than 0 or 1, so an unhandled sort type fails instead of
        // returning a comparator.
        throw new NoWhenBranchMatchedException();
      }
    }
    return comparator;
  }
}
