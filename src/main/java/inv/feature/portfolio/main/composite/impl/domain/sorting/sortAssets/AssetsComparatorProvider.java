/*
 * Turns the stored assets sort choice into a Comparator over SecuritiesAsset. The constructor only
 * stores the sort item, the account preferences and the asset mapper. Each createComparator call
 * reads the sort item's id and direction at that moment and builds a new comparator. Ordinal 0 of
 * the id compares by a single name key. Ordinals 1 to 4 compare by a value key that draws on the
 * mapper and the preferences or their chosen currency, then fall back to a name key.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssets;

import app.order.sort.AssetKeyComparator;
import app.order.sort.AssetTextComparator;
import app.order.sort.AssetValueComparator;
import app.order.sort.CollatedNameComparator;
import app.order.sort.FunctionAdapter2;
import app.order.sort.ValueAssetComparator;

import app.portfolio.sort.AssetTypeOrStringMapper;
import app.portfolio.sort.DecimalMapper;
import app.portfolio.sort.IntegerOrStringMapper;
import app.portfolio.sort.KindedAssetTypeMapper;
import app.portfolio.sort.StringMapper;
import app.portfolio.sort.StringOrDecimalMapper;

import app.currency6.SecuritiesAsset;
import app.currency6.SecuritiesAssetMapper;

import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsSortingItem;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

import portfolio2.AccountPreferences2;

import sorting.AssetComparatorFactory;

/**
 * Builds assets comparators from [AssetsSortingItem].
 *
 * The alphabetical mode compares by name only; every other mode compares by the selected key
 * first and breaks ties by name.
 */
public final class AssetsComparatorProvider implements AssetComparatorFactory<SecuritiesAsset> {
  public final AssetsSortingItem sortingItem;
  /**
   * Supplies chosenCurrency, whose currency code is read by two of the branches, and is passed
   * whole to the two value comparators of ordinals 2 and 3.
   */
  public final AccountPreferences2 portfolio;
  /**
   * Passed unchanged into the primary comparator of ordinals 1 to 4; the ordinal 0 branch never
   * reads it.
   */
  public final SecuritiesAssetMapper valuation;

  public AssetsComparatorProvider(AssetsSortingItem sortingItem, AccountPreferences2 accountPreferences2, SecuritiesAssetMapper securitiesAssetMapper) {
    this.sortingItem = sortingItem;
    portfolio = accountPreferences2;
    valuation = securitiesAssetMapper;
  }

  @Override
  public Comparator<SecuritiesAsset> createComparator() {
    Comparator<SecuritiesAsset> comparator;
    AssetsSortingItem assetsSortingItem = sortingItem;
    // Sets the direction of the primary comparator in every branch; the name tie-breaks of
    // ordinals 1 to 4 ignore it and always receive the literal true, so ties keep one fixed name
    // order whichever direction is chosen.
    boolean down = assetsSortingItem.isAscending();
    // Dispatches on the enum ordinal, so reordering that enum's constants changes which comparator
    // each id gets; an ordinal above 4 falls to the default branch.
    switch (assetsSortingItem.id.ordinal()) {
      case 0: {
        CollatedNameComparator collatedNameComparatorNew = new CollatedNameComparator(down);
        AlphabetNameExtractor sortAssetsComparatorsFactory$createAlphabetComparator$1 = new AlphabetNameExtractor(collatedNameComparatorNew);
        // One CollatedNameComparator instance is both handed to the key extractor and used to
        // compare the extracted keys, so both work with the chosen direction.
        comparator = Comparator.comparing(new IntegerOrStringMapper(1, sortAssetsComparatorsFactory$createAlphabetComparator$1), collatedNameComparatorNew);
        break;
      }
      case 1: {
        // Receives the chosen currency's code as a String when the comparator is built; a
        // comparator already returned keeps that code even if the preferences later select another
        // currency.
        AssetTextComparator assetTextComparatorNew = new AssetTextComparator(down, valuation, portfolio.chosenCurrency.getCurrencyCode());
        CollatedNameComparator collatedNameComparatorNew2 = new CollatedNameComparator(true);
        CurrentPriceValueExtractor sortAssetsComparatorsFactory$createCurrentPriceComparator$1 = new CurrentPriceValueExtractor(assetTextComparatorNew);
        CurrentPriceNameExtractor sortAssetsComparatorsFactory$createCurrentPriceComparator$2 = new CurrentPriceNameExtractor(collatedNameComparatorNew2);
        // The name comparison runs only when the text key comparison returns 0. For example, two
        // assets with equal text keys are then ordered by name.
        comparator = Comparator.comparing(new StringMapper(1, sortAssetsComparatorsFactory$createCurrentPriceComparator$1), assetTextComparatorNew).thenComparing(new AssetTypeOrStringMapper(1, sortAssetsComparatorsFactory$createCurrentPriceComparator$2), collatedNameComparatorNew2);
        break;
      }
      case 2: {
        // Unlike ordinals 1 and 4, this comparator gets the whole preferences object rather than
        // just a currency code.
        ValueAssetComparator valueAssetComparatorNew = new ValueAssetComparator(down, portfolio, valuation);
        CollatedNameComparator collatedNameComparatorNew3 = new CollatedNameComparator(true);
        AbsoluteProfitValueExtractor sortAssetsComparatorsFactory$createAbsoluteProfitComparator$1 = new AbsoluteProfitValueExtractor(valueAssetComparatorNew);
        AbsoluteProfitNameExtractor sortAssetsComparatorsFactory$createAbsoluteProfitComparator$2 = new AbsoluteProfitNameExtractor(collatedNameComparatorNew3);
        comparator = Comparator.comparing(new DecimalMapper(1, sortAssetsComparatorsFactory$createAbsoluteProfitComparator$1), valueAssetComparatorNew).thenComparing(new StringOrDecimalMapper(1, sortAssetsComparatorsFactory$createAbsoluteProfitComparator$2), collatedNameComparatorNew3);
        break;
      }
      case 3: {
        AssetValueComparator assetValueComparatorNew = new AssetValueComparator(down, portfolio, valuation);
        CollatedNameComparator collatedNameComparatorNew4 = new CollatedNameComparator(true);
        RelativeProfitValueExtractor sortAssetsComparatorsFactory$createRelativeProfitComparator$1 = new RelativeProfitValueExtractor(assetValueComparatorNew);
        RelativeProfitNameExtractor sortAssetsComparatorsFactory$createRelativeProfitComparator$2 = new RelativeProfitNameExtractor(collatedNameComparatorNew4);
        // Wraps its extractor in FunctionAdapter2 and takes the tie-break mapper from
        // app.order.sort, not the app.portfolio.sort mappers the other branches use.
        comparator = Comparator.comparing(new FunctionAdapter2(sortAssetsComparatorsFactory$createRelativeProfitComparator$1, 0), assetValueComparatorNew).thenComparing(new app.order.sort.StringOrDecimalMapper(0, sortAssetsComparatorsFactory$createRelativeProfitComparator$2), collatedNameComparatorNew4);
        break;
      }
      case 4: {
        AssetKeyComparator assetKeyComparatorNew = new AssetKeyComparator(down, valuation, portfolio.chosenCurrency.getCurrencyCode());
        CollatedNameComparator collatedNameComparatorNew5 = new CollatedNameComparator(true);
        InitialCostValueExtractor sortAssetsComparatorsFactory$createInitialCostComparator$1 = new InitialCostValueExtractor(assetKeyComparatorNew);
        InitialCostNameExtractor sortAssetsComparatorsFactory$createInitialCostComparator$2 = new InitialCostNameExtractor(collatedNameComparatorNew5);
        comparator = Comparator.comparing(new KindedAssetTypeMapper(1, sortAssetsComparatorsFactory$createInitialCostComparator$1), assetKeyComparatorNew).thenComparing(new IntegerOrStringMapper(1, sortAssetsComparatorsFactory$createInitialCostComparator$2), collatedNameComparatorNew5);
        break;
      }
      default: {
        // Any ordinal outside 0 to 4 throws here, so an unmapped id fails when the comparator is
        // built instead of yielding one.
        throw new NoWhenBranchMatchedException();
      }
    }
    return comparator;
  }
}
