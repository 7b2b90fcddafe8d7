/*
 * Each provide call builds a new comparator factory from the cost-sort flag's value at that
 * moment, so changes to the flag show up on the next call.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;
import app.portfolio.flags.PortfolioFeatureFlags;
import selection.SelectionSupport;

import java.util.List;

public final class ComparatorFactorySupplier implements SelectionSupport.ComparatorFactoryProvider<List<? extends CommonAsset>> {


    public final PortfolioFeatureFlags settings;

    public ComparatorFactorySupplier(PortfolioFeatureFlags settings) {
        this.settings = settings;
    }


    @Override
    public CostToggleComparatorFactory provide() {
        return new CostToggleComparatorFactory(settings.isPositionSortByCost());
    }
}
