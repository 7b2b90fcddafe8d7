/*
 * On each call, reads the cost-sort flag and returns either a new SortedListHolder or an empty
 * sort handler.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;
import app.portfolio.flags.PortfolioFeatureFlags;
import selection.SelectionSupport;

import java.util.List;

/**
 * provide() по настройке возвращает новую сортировку позиций либо пустую
 */
public final class ListPresenterProvider implements SelectionSupport.SortHandlerProvider<List<? extends CommonAsset>> {

    public final PortfolioFeatureFlags settings;

    public ListPresenterProvider(PortfolioFeatureFlags settings) {
        this.settings = settings;
    }

    @Override
    public SelectionSupport.SortHandler<List<CommonAsset>> provide() {
        // SortedListHolder implements the raw SortHandler, so it is cast through the raw type to
        // reach the generic type; each true call builds a fresh holder with an empty snapshot.
        return this.settings.isPositionSortByCost() ?
                (SelectionSupport.SortHandler<List<CommonAsset>>) (SelectionSupport.SortHandler) new SortedListHolder()
                : new SelectionSupport.SortHandler.EmptySortHandler<>();
    }
}
