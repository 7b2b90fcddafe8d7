/*
 * Builds the instrument list for the FUNDS operation type on top of a shared instrument-list view
 * model. Instruments come from the inherited flow, where errors become an empty success.
 * buildViewState turns each one into an ETF item view state. extractInstruments then puts an
 * optional all-instruments row first, followed by either the items or an empty-filter row. The
 * hint banner storage and ETF settings are read again each time the list is assembled.
 */
package ru.melrano.sberinvestor.market.presentation.fund

import user.agreements.AccountsRepository
import app.auth3.SessionController
import app.coroutines.DispatcherProvider
import app.hint.HintBannerStorage
import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory
import app.market.list.AllInstrumentsFilter
import app.market.list.EmptyFilterItem
import app.operation.source.OperationSource
import app.portfolio9.PortfolioStateAccessor
import survey.SurveyState
import app.sync.QualificationChecker
import inv.library.config.api.domain.model.OperationType
import inv.util.result.InvestorResult
import instrument.preferences.BondPricePreference
import instrument.view.InstrumentItemFactory
import instrument.view.InstrumentViewState
import instrument.view.ItemMarker
import instrument.viewstate.CompositeInstrumentViewState
import instrument.InstrumentInfo
import feature.config.EtfSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import market.SkeletonPlaceholders
import ru.melrano.sberinvestor.market.doman.bpif.BpifListInteractor
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.presentation.filtering.BaseInstrumentsListViewModel

/**
 * Only bpifGate and bpifSettings are kept as properties here; every other dependency goes straight
 * to the base class.
 */
class BpifListViewModel(
    interactor: BpifListInteractor,
    val bpifGate: HintBannerStorage,
    portfolioStateAccessor: PortfolioStateAccessor,
    filteringHelper: InstrumentsFilteringHelper,
    sessionController: SessionController,
    dispatcherProvider: DispatcherProvider,
    operationSource: OperationSource,
    itemMapperFactory: ItemMapperFactory,
    itemMapper: ItemMapper,
    qualificationChecker: QualificationChecker,
    accountsRepository: AccountsRepository,
    bondPricePreference: BondPricePreference,
    val bpifSettings: EtfSection
) : BaseInstrumentsListViewModel<ItemMarker>(
    interactor,
    portfolioStateAccessor,
    filteringHelper,
    dispatcherProvider,
    sessionController,
    OperationType.FUNDS,
    operationSource,
    itemMapperFactory,
    itemMapper,
    qualificationChecker,
    accountsRepository,
    bondPricePreference
) {

    override fun matches(
        item: ItemMarker,
        lowercaseFilter: String
    ): Boolean {
        // Every item passes the text filter, so typed filter text never removes rows from this
        // list.
        return true
    }

    override fun extractInstruments(instruments: List<CompositeInstrumentViewState>): List<ItemMarker> =
        if (instruments.isEmpty()) {
            // With no instruments, the list becomes [AllInstrumentsFilter, EmptyFilterItem] when
            // the row is shown, or just [EmptyFilterItem] when it is not.
            getBpifItems() + EmptyFilterItem.INSTANCE
        } else {
            // The optional all-instruments row always comes before the instrument rows, which keep
            // their incoming order.
            getBpifItems() + instruments.map { it.viewState }
        }

    override fun buildViewState(
        instrument: InstrumentInfo,
        surveyState: SurveyState,
        isQualified: Boolean
    ): InstrumentViewState = InstrumentItemFactory.createEtfItem(instrument, isQualified, surveyState)

    /**
     * Supplies the skeleton placeholder rows, cast to this list's item type.
     */
    override fun getItems(): List<ItemMarker> = SkeletonPlaceholders.skeletonRows as List<ItemMarker>

    // An error result is shown as an empty list
    override fun instrumentsFlow(): Flow<InvestorResult<List<InstrumentInfo>>> =
        super.instrumentsFlow().map {
            // Results that are not errors, including successes, pass through unchanged.
            if (it is InvestorResult.Error) InvestorResult.Success(emptyList()) else it
        }

    /**
     * Returns at most one item: the all-instruments row, shown only while the hint banner is
     * visible and the ETF section has a description. Otherwise it returns an empty list.
     */
    fun getBpifItems(): List<ItemMarker> {
        return listOfNotNull(
            AllInstrumentsFilter.INSTANCE.takeIf {bpifGate.isHintBannerVisible() && bpifSettings.description != null}
        )
    }

}
