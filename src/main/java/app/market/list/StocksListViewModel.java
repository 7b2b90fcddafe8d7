/*
 * Configures InstrumentFilterViewModel with a fixed list of four sorting types and no visible
 * filter types; every constructor dependency goes straight to the superclass.
 */
package app.market.list;

import android.content.res.Resources;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.portfolio9.PortfolioStateAccessor;
import app.repository.ResultFlowSource;
import app.sync.QualificationChecker;

import app.analytics.events.MarketAnalytics;

import ru.melrano.sberinvestor.market.models.domain.FilteringType;
import ru.melrano.sberinvestor.market.models.domain.SortingType;
import ru.melrano.sberinvestor.market.presentation.filtering.InstrumentFilterViewModel;

public final class StocksListViewModel extends InstrumentFilterViewModel {

	/**
	 * getSortingTypes returns this list as is, so this listing order is the order callers receive.
	 */
	public final List<SortingType> sortingTypes = CollectionsKt.listOf(SortingType.BY_PRICE, SortingType.BY_NAME,
			SortingType.BY_CHANGING_PER_DAY, SortingType.BY_VOLUME);
	/**
	 * Empty, so getVisibleFilterTypes reports no filter types at all.
	 */
	public final List<FilteringType> filteringTypes = CollectionsKt.emptyList();

	public StocksListViewModel(
			PortfolioStateAccessor portfolioStateAccessor,
			ResultFlowSource flowSource,
			Resources resources,
			QualificationChecker qualificationChecker,
			MarketAnalytics marketAnalytics
	) {
		super(
				portfolioStateAccessor,
				flowSource,
				resources,
				qualificationChecker,
				marketAnalytics
		);
	}

	@Override
	public final List<FilteringType> getVisibleFilterTypes() {
		return filteringTypes;
	}

	@Override
	public final List<SortingType> getSortingTypes() {
		return sortingTypes;
	}
}
