/*
 * Calls each of the three providers once in the constructor and passes the resulting comparator
 * factory, list filter and sort handler to SelectSortMapper. Any flags they read are fixed then.
 * Raw-type double casts reconcile List<CommonAsset> with wildcard lists.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;
import selection.SelectionSupport;

import java.util.List;

public final class PortfolioListPresenter extends SelectionSupport.SelectSortMapper<List<? extends CommonAsset>> {
    public PortfolioListPresenter(SelectionSupport.ComparatorFactoryProvider<List<CommonAsset>> comparatorFactoryProvider,
                                  SelectionSupport.ListValueFilterProvider<List<CommonAsset>> filterProvider,
                                  SelectionSupport.SortHandlerProvider<List<CommonAsset>> sortHandlerProvider) {
        super(comparatorFactoryProvider.provide(),
                (SelectionSupport.ListValueFilter<List<? extends CommonAsset>>) (SelectionSupport.ListValueFilter) filterProvider.provide(),
                (SelectionSupport.SortHandler<List<? extends CommonAsset>>) (SelectionSupport.SortHandler) sortHandlerProvider.provide());
    }

}
