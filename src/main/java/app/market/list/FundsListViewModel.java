/*
 * Specializes the instruments list view model for the FUNDS operation type over ItemMarker rows.
 * Its overrides supply the base class with placeholder rows, text matching, extraction of display
 * rows from loaded composites, and per-instrument view states built as ETF items. The interactor's
 * fund type decides two things in extractInstruments: when it is ALL, rows are ordered BPIF first
 * by the nested comparator, and a leading EmptyItem row is added.
 */
package app.market.list;

import inv.library.config.api.domain.model.OperationType;
import inv.network.entity.enums.FundType;
import inv.network.entity.enums.MainType;
import inv.network.entity.instrument.InstrumentKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import app.coroutines.DispatcherProvider;
import app.instrument5.InstrumentInfo2;
import app.operation.source.OperationSource;
import app.portfolio9.PortfolioStateAccessor;
import app.auth3.SessionController;
import app.sync.QualificationChecker;

import bpif.ui.EmptyItem;

import tradingtime.ItemMapper;
import tradingtime.ItemMapperFactory;

import survey.SurveyState;

import instrument.preferences.BondPricePreference;
import instrument.view.InstrumentItemFactory;
import instrument.view.InstrumentViewState;
import instrument.view.ItemMarker;
import instrument.viewstate.CompositeInstrumentViewState;

import market.SkeletonPlaceholders;

import user.agreements.AccountsRepository;

import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper;
import ru.melrano.sberinvestor.market.doman.fund.FundListInteractor;
import ru.melrano.sberinvestor.market.presentation.filtering.BaseInstrumentsListViewModel;

/**
 * View model for list of funds.
 */
public final class FundsListViewModel extends BaseInstrumentsListViewModel<ItemMarker> {

	/**
	 * Kept as well as being passed to super, because extractInstruments reads its current fund
	 * type on every call.
	 */
	public final FundListInteractor interactor;

	public FundsListViewModel(
			FundListInteractor interactor,
			PortfolioStateAccessor portfolioStateAccessor,
			InstrumentsFilteringHelper filteringHelper,
			SessionController sessionController,
			DispatcherProvider dispatcherProvider,
			OperationSource operationSource,
			ItemMapperFactory descriptionMapperFactory,
			ItemMapper itemMapper,
			QualificationChecker qualificationChecker,
			AccountsRepository accountsRepository,
			BondPricePreference bondPricePreference
	) {
		// The operation type passed up is fixed to FUNDS; every other dependency goes through
		// unchanged.
		super(
				interactor,
				portfolioStateAccessor,
				filteringHelper,
				dispatcherProvider,
				sessionController,
				OperationType.FUNDS,
				operationSource,
				descriptionMapperFactory,
				itemMapper,
				qualificationChecker,
				accountsRepository,
				bondPricePreference
		);
		this.interactor = interactor;
	}

    @Override
    public final List<ItemMarker> getItems() {
        // Always returns the shared skeleton placeholder rows, whatever has been loaded.
        return SkeletonPlaceholders.skeletonRows;
    }

	@Override
    public final boolean matches(ItemMarker marker, String query) {
        // Markers that are not instrument view states always pass the filter.
        if(marker instanceof InstrumentViewState) {
            InstrumentViewState instrument = (InstrumentViewState)marker;
            // A row passes when its name or its ticker contains the query case-sensitively, so
            // query "al" misses a row named "Alpha" with ticker "ALPH".
            if (!StringsKt.contains(instrument.getName(), query, false)
                    && !StringsKt.contains(instrument.getTicker(), query, false)) {
                return false;
            }
        }
        return true;
    }

	@Override
	public final List<ItemMarker> extractInstruments(List<CompositeInstrumentViewState> items) {
		FundListInteractor interactor = this.interactor;
		// Only the ALL fund type reorders; sortedWith is stable, so funds keep their incoming
		// order within the BPIF group and within the rest.
		if (interactor.getFundType() == FundType.ALL) {
			items = CollectionsKt.sortedWith(items, new BpifFirstComparator<CompositeInstrumentViewState>());
		}
		Collection destination = new ArrayList(items.size());
		for (CompositeInstrumentViewState it : items) {
			destination.add(it.getViewState());
		}
		List retVal = (List) destination;
		List common = CollectionsKt.emptyList();
		List tail = retVal;
		// EmptyItem is prepended only for ALL with a non-empty list: three funds give four rows
		// with EmptyItem first, and zero funds give an empty list.
		if (interactor.getFundType() == FundType.ALL && (!items.isEmpty())) {
			common = CollectionsKt.listOf(EmptyItem.INSTANCE);
		}
		return CollectionsKt.plus(common, tail);
	}

	@Override
	public final InstrumentViewState buildViewState(InstrumentInfo2 instrumentInfo, SurveyState surveyState, boolean qualified) {
		// Every fund is built through the ETF item factory, with the qualified flag and survey
		// state passed straight through.
		return InstrumentItemFactory.createEtfItem(instrumentInfo, qualified, surveyState);
	}

	/** Puts BPIF funds before the others. */
	public static final class BpifFirstComparator<T> implements Comparator {

	    @Override
	    public final int compare(Object a, Object b) {
	        MainType aMainType = InstrumentKt.getLocalMainType(((CompositeInstrumentViewState) a).getInstrumentComposite().getInstrument());
	        MainType bMainType = InstrumentKt.getLocalMainType(((CompositeInstrumentViewState) b).getInstrumentComposite().getInstrument());
	        // compareValues orders false before true, and b's flag goes first, so a BPIF a against
	        // a non-BPIF b gives compareValues(false, true) < 0 and a sorts first; equal flags
	        // give 0.
	        boolean needCompare = (bMainType == MainType.BPIF);
	        boolean bpifMain = (aMainType == MainType.BPIF);
	        return ComparisonsKt.compareValues(needCompare, bpifMain);
	    }
	}
}
