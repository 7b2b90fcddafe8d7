package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssets;

import app.order.sort.AssetKeyComparator;
import app.order.sort.AssetTextComparator;
import app.order.sort.AssetValueComparator;
import app.order.sort.CollatedNameComparator;
import assetsort.FunctionAdapter;
import app.order.sort.FunctionAdapter2;
import app.order.sort.ValueAssetComparator;

import app.portfolio.sort.AssetTypeOrStringMapper;
import app.portfolio.sort.DecimalMapper;
import app.portfolio.sort.DispatchingFunction;
import app.portfolio.sort.IntegerOrStringMapper;
import app.portfolio.sort.KindedAssetTypeMapper;
import app.portfolio.sort.StringMapper;
import sortkeys.StringOrDecimalMapper;

import app.currency6.SecuritiesAsset;
import app.currency6.SecuritiesAssetMapper;

import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsSortingItem;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

import portfolio2.AccountPreferences2;

import comparators.AssetComparatorFactory;

/**
 * Builds assets comparators from [AssetsSortingItem].
 *
 * The alphabetical mode compares by name only; every other mode compares by the selected key
 * first and breaks ties by name.
 */
public final class AssetsComparatorProvider implements AssetComparatorFactory<SecuritiesAsset> {
  public final AssetsSortingItem sortingItem;
  public final AccountPreferences2 portfolio;
  public final SecuritiesAssetMapper valuation;

  public AssetsComparatorProvider(AssetsSortingItem sortingItem, AccountPreferences2 accountPreferences2, SecuritiesAssetMapper securitiesAssetMapper) {
    this.sortingItem = sortingItem;
    portfolio = accountPreferences2;
    valuation = securitiesAssetMapper;
  }

  /**
   * Dispatches on the ordinal of the sorting id, so reordering that enum's constants changes which
   * comparator each id gets.
   */
  @Override
  public Comparator<SecuritiesAsset> createComparator() {
    Comparator<SecuritiesAsset> comparator;
    AssetsSortingItem assetsSortingItem = sortingItem;
    // Only the primary key honours down; every name tie-breaker below is built with a fixed true
    // and ignores the flag.
    boolean down = assetsSortingItem.down;
    switch (assetsSortingItem.id.ordinal()) {
      // Name-only ordering has no tie-breaker, and down goes to the name comparator itself, so the
      // whole list reverses with the flag.
      case 0: {
        CollatedNameComparator collatedNameComparatorNew = new CollatedNameComparator(down);
        SortAssetsComparatorsFactory$createAlphabetComparator$1 sortAssetsComparatorsFactory$createAlphabetComparator$1 = new SortAssetsComparatorsFactory$createAlphabetComparator$1(collatedNameComparatorNew);
        comparator = Comparator.comparing(new IntegerOrStringMapper(1, sortAssetsComparatorsFactory$createAlphabetComparator$1), collatedNameComparatorNew);
        break;
      }
      case 1: {
        // The chosen currency code is read once, when the comparator is built; a later currency
        // change needs a new comparator from this provider.
        AssetTextComparator assetTextComparatorNew = new AssetTextComparator(down, valuation, portfolio.chosenCurrency.getCurrencyCode());
        CollatedNameComparator collatedNameComparatorNew2 = new CollatedNameComparator(true);
        SortAssetsComparatorsFactory$createCurrentPriceComparator$1 sortAssetsComparatorsFactory$createCurrentPriceComparator$1 = new SortAssetsComparatorsFactory$createCurrentPriceComparator$1(assetTextComparatorNew);
        SortAssetsComparatorsFactory$createCurrentPriceComparator$2 sortAssetsComparatorsFactory$createCurrentPriceComparator$2 = new SortAssetsComparatorsFactory$createCurrentPriceComparator$2(collatedNameComparatorNew2);
        // The name comparison decides only ties on the primary key, so assets with equal keys
        // still get a deterministic order.
        comparator = Comparator.comparing(new StringMapper(1, sortAssetsComparatorsFactory$createCurrentPriceComparator$1), assetTextComparatorNew).thenComparing(new AssetTypeOrStringMapper(1, sortAssetsComparatorsFactory$createCurrentPriceComparator$2), collatedNameComparatorNew2);
        break;
      }
      case 2: {
        // This comparator and the one in the next case take the whole preferences object and the
        // mapper, not a currency code.
        ValueAssetComparator valueAssetComparatorNew = new ValueAssetComparator(down, portfolio, valuation);
        CollatedNameComparator collatedNameComparatorNew3 = new CollatedNameComparator(true);
        SortAssetsComparatorsFactory$createAbsoluteProfitComparator$1 sortAssetsComparatorsFactory$createAbsoluteProfitComparator$1 = new SortAssetsComparatorsFactory$createAbsoluteProfitComparator$1(valueAssetComparatorNew);
        SortAssetsComparatorsFactory$createAbsoluteProfitComparator$2 sortAssetsComparatorsFactory$createAbsoluteProfitComparator$2 = new SortAssetsComparatorsFactory$createAbsoluteProfitComparator$2(collatedNameComparatorNew3);
        comparator = Comparator.comparing(new DecimalMapper(1, sortAssetsComparatorsFactory$createAbsoluteProfitComparator$1), valueAssetComparatorNew).thenComparing(new StringOrDecimalMapper(1, sortAssetsComparatorsFactory$createAbsoluteProfitComparator$2), collatedNameComparatorNew3);
        break;
      }
      case 3: {
        AssetValueComparator assetValueComparatorNew = new AssetValueComparator(down, portfolio, valuation);
        CollatedNameComparator collatedNameComparatorNew4 = new CollatedNameComparator(true);
        SortAssetsComparatorsFactory$createRelativeProfitComparator$1 sortAssetsComparatorsFactory$createRelativeProfitComparator$1 = new SortAssetsComparatorsFactory$createRelativeProfitComparator$1(assetValueComparatorNew);
        SortAssetsComparatorsFactory$createRelativeProfitComparator$2 sortAssetsComparatorsFactory$createRelativeProfitComparator$2 = new SortAssetsComparatorsFactory$createRelativeProfitComparator$2(collatedNameComparatorNew4);
        comparator = Comparator.comparing(new FunctionAdapter2(sortAssetsComparatorsFactory$createRelativeProfitComparator$1, 0), assetValueComparatorNew).thenComparing(new FunctionAdapter(0, sortAssetsComparatorsFactory$createRelativeProfitComparator$2), collatedNameComparatorNew4);
        break;
      }
      case 4: {
        // Like the ordinal 1 branch, the key depends on the currency code as it is when the
        // comparator is built.
        AssetKeyComparator assetKeyComparatorNew = new AssetKeyComparator(down, valuation, portfolio.chosenCurrency.getCurrencyCode());
        CollatedNameComparator collatedNameComparatorNew5 = new CollatedNameComparator(true);
        SortAssetsComparatorsFactory$createInitialCostComparator$1 sortAssetsComparatorsFactory$createInitialCostComparator$1 = new SortAssetsComparatorsFactory$createInitialCostComparator$1(assetKeyComparatorNew);
        SortAssetsComparatorsFactory$createInitialCostComparator$2 sortAssetsComparatorsFactory$createInitialCostComparator$2 = new SortAssetsComparatorsFactory$createInitialCostComparator$2(collatedNameComparatorNew5);
        comparator = Comparator.comparing(new KindedAssetTypeMapper(1, sortAssetsComparatorsFactory$createInitialCostComparator$1), assetKeyComparatorNew).thenComparing(new DispatchingFunction(sortAssetsComparatorsFactory$createInitialCostComparator$2, 1), collatedNameComparatorNew5);
        break;
      }
      // Any ordinal above 4 throws here, so adding an id constant without a matching case fails as
      // soon as a comparator is requested.
      default: {
        throw new NoWhenBranchMatchedException();
      }
    }
    return comparator;
  }
}
