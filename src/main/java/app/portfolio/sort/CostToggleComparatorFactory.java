/*
 * Passes the base class one of two comparator factories: the cost-toggle variant when useNewSort
 * is true, otherwise the plain asset comparator factory.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;
import selection.SelectionSupport;
import inv.feature.portfolio.core.impl.domain.processor.assetSortProcessor.CommonAssetComparatorFactory;
import inv.feature.portfolio.core.impl.domain.processor.assetSortProcessor.CommonAssetComparatorFactoryCostToggle;

/**
 * выбирает фабрику компараторов активов по флагу сортировки по стоимости
 */

public final class CostToggleComparatorFactory extends SelectionSupport.ItemSort.ItemSortBase<CommonAsset> {
    public CostToggleComparatorFactory(boolean useNewSort) {
        // The choice is fixed at construction; a later change to the flag needs a new instance.
        super(useNewSort? new CommonAssetComparatorFactoryCostToggle() :new CommonAssetComparatorFactory() );
    }
}
