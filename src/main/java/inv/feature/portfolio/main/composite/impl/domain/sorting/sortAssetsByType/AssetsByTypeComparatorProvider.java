package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByType;

import app.assets.sort.AssetAmountComparator;
import app.assets.sort.OrderIndexComparator;
import app.assets.sort.RussianLatinCollator;

import assetsort.FunctionAdapter;
import app.order.sort.FunctionAdapter2;

import app.portfolio.sort.DispatchingFunction;
import app.portfolio.sort.KindedAssetTypeMapper;
import app.portfolio.sort.StringMapper;
import sortkeys.StringOrDecimalMapper;

import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.ManualSortItem;

import java.util.ArrayList;
import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import portfolio.assets2.AssetByTypeGroups;

import portfolio2.AccountPreferences2;

import comparators.AssetComparatorFactory;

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
   * One collator instance serves as the final tie-breaker in both modes.
   */
  public final RussianLatinCollator costKeys = new RussianLatinCollator();
  public final OrderIndexComparator manualOrder;

  public AssetsByTypeComparatorProvider(AssetsByTypeSortingItem sortingItem, AccountPreferences2 portfolio, boolean manualOrderEnabled) {
    this.sortingItem = sortingItem;
    this.portfolio = portfolio;
    this.manualOrderEnabled = manualOrderEnabled;
    // Manual order is captured once, from the keys of manualSortOrder in list order; later changes
    // to the sorting item need a new provider.
    Iterable<ManualSortItem> manualSortOrder = sortingItem.manualSortOrder;
    ArrayList manualKeys = new ArrayList<>(CollectionsKt.h(manualSortOrder));
    for (ManualSortItem item : manualSortOrder) {
      manualKeys.add(item.key);
    }
    this.manualOrder = new OrderIndexComparator(manualKeys);
  }

  @Override
  public Comparator<AssetByTypeGroups> createComparator() {
    Comparator comparator;
    AssetsByTypeSortingItem sortingItem = this.sortingItem;
    // Dispatches on the ordinal of currentType, so reordering those constants swaps the manual and
    // cost branches.
    switch (sortingItem.currentType.ordinal()) {
      case 0: {
        SortByTypeComparatorsFactory$createManualComparator$1 keySelector = new SortByTypeComparatorsFactory$createManualComparator$1(manualOrder);
        SortByTypeComparatorsFactory$createManualComparator$2 sortByTypeComparatorsFactory$createManualComparator$2 = new SortByTypeComparatorsFactory$createManualComparator$2(costKeys);
        comparator = Comparator.comparing(new DispatchingFunction(keySelector, 2), manualOrder).thenComparing(new StringMapper(2, sortByTypeComparatorsFactory$createManualComparator$2), costKeys);
        break;
      }
      case 1: {
        // Direction comes from costSortIsAscending rather than a down flag, and the currency code
        // is read once at creation.
        AssetAmountComparator amountComparator = new AssetAmountComparator(this.portfolio.chosenCurrency.getCurrencyCode(), sortingItem.costSortIsAscending);
        // When manual order is enabled, groups with equal amounts keep the user's manual order
        // instead of collated key order.
        if (manualOrderEnabled) {
          SortByTypeComparatorsFactory$createCostSortComparator$1 keySelector2 = new SortByTypeComparatorsFactory$createCostSortComparator$1(amountComparator);
          SortByTypeComparatorsFactory$createCostSortComparator$2 sortByTypeComparatorsFactory$createCostSortComparator$2 = new SortByTypeComparatorsFactory$createCostSortComparator$2(manualOrder);
          comparator = Comparator.comparing(new StringOrDecimalMapper(2, keySelector2), amountComparator).thenComparing(new FunctionAdapter2(sortByTypeComparatorsFactory$createCostSortComparator$2, 1), manualOrder);
        } else {
          SortByTypeComparatorsFactory$createCostSortComparator$3 keySelector3 = new SortByTypeComparatorsFactory$createCostSortComparator$3(amountComparator);
          SortByTypeComparatorsFactory$createCostSortComparator$4 sortByTypeComparatorsFactory$createCostSortComparator$4 = new SortByTypeComparatorsFactory$createCostSortComparator$4(costKeys);
          comparator = Comparator.comparing(new FunctionAdapter(1, keySelector3), amountComparator).thenComparing(new KindedAssetTypeMapper(2, sortByTypeComparatorsFactory$createCostSortComparator$4), costKeys);
        }
        break;
      }
      // Any other ordinal throws when the comparator is requested.
      default: {
        throw new NoWhenBranchMatchedException();
      }
    }
    return comparator;
  }
}
