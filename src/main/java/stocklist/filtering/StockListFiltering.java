/*
 * Stock list variant of the instrument filter view model: it passes all its dependencies to the
 * base class and fixes which sort orders and filters the screen offers.
 */
package stocklist.filtering;

import android.content.res.Resources;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.portfolio9.PortfolioStateAccessor;
import app.sync.QualificationChecker;
import app.analytics.events.MarketAnalytics;
import ru.melrano.sberinvestor.market.doman.stock.StockListInteractor;
import ru.melrano.sberinvestor.market.models.domain.FilteringType;
import ru.melrano.sberinvestor.market.models.domain.SortingType;
import ru.melrano.sberinvestor.market.presentation.filtering.InstrumentFilterViewModel;

public final class StockListFiltering extends InstrumentFilterViewModel {
    /**
     * Built once in the constructor, so getSortingTypes returns the same list instance on each
     * call.
     */
    public final List<SortingType> availableSortingTypes;

    public StockListFiltering(PortfolioStateAccessor portfolioState,
                              StockListInteractor interactor,
                              Resources resources,
                              QualificationChecker qualificationChecker,
                              MarketAnalytics marketAnalytics
    ) {
        super(portfolioState, interactor, resources, qualificationChecker, marketAnalytics);
        // The order here is the order returned to callers: price, name, daily change, volume.
        this.availableSortingTypes = CollectionsKt.listOf(new SortingType[]{SortingType.BY_PRICE, SortingType.BY_NAME, SortingType.BY_CHANGING_PER_DAY, SortingType.BY_VOLUME});
    }

    @Override
    public final List<FilteringType> getVisibleFilterTypes() {
        // Unlike the sorting list, a new list is created on every call; it offers sector, country
        // and the show-difficult toggle.
        return CollectionsKt.listOf(new FilteringType[]{FilteringType.SECTOR, FilteringType.COUNTRY, FilteringType.SHOW_DIFFICULT});
    }

    @Override
    public final List<SortingType> getSortingTypes() {
        return this.availableSortingTypes;
    }
}
