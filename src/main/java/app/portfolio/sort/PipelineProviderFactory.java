/*
 * On each call, reads the cost-sort flag and returns either a new filter pipeline, with its own
 * empty snapshot and the shared navigation listener, or an empty list filter.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;
import app.portfolio.flags.PortfolioFeatureFlags;
import selection.SelectionSupport;
import inv.core.navigation.AppNavListener;

import java.util.List;

public final class PipelineProviderFactory implements
        SelectionSupport.ListValueFilterProvider<List<? extends CommonAsset>> {
    public final PortfolioFeatureFlags settings;
    public final AppNavListener navListener;

    public PipelineProviderFactory(PortfolioFeatureFlags settings, AppNavListener navListener)
    {
        this.settings = settings;
        this.navListener = navListener;
    }
    @Override
    public SelectionSupport.ListValueFilter<List<CommonAsset>> provide() {
        // The pipeline's wildcard generic type is made to fit List<CommonAsset> through a raw-type
        // double cast; the check is unchecked, so a wrong element type would fail only later.
        return (this.settings.isPositionSortByCost()
                ? (SelectionSupport.ListValueFilter<List<CommonAsset>>) (SelectionSupport.ListValueFilter) new PortfolioFilterPipeline(this.navListener)
                : new SelectionSupport.ListValueFilter.EmptyListValueFilter<>());
    }


}
