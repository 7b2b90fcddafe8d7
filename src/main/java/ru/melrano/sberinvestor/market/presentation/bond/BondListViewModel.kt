/*
 * Presents the bond section of the market screen on top of the shared instrument list view model,
 * building each bond row and collecting the bond types found in the loaded data. When the
 * instruments flow first delivers data, instrumentsFlow derives the distinct bond types and posts
 * them to bondTypes, which in turn drives bondTypesFilterAvailable. Chip taps leave through
 * bondTypeEvent, while the matches and buildViewState overrides handle text search and row
 * building.
 */
package ru.melrano.sberinvestor.market.presentation.bond

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.auth3.SessionController
import app.bonds.BondTypeResolver
import app.coroutines.DispatcherProvider
import app.operation.source.OperationSource
import app.portfolio9.PortfolioStateAccessor
import app.sync.QualificationChecker
import instrumentinfo.InstrumentInfo
import options.OptionsProvider
import readyportfolios.ReadyPortfoliosChecker
import toggles.FeatureToggles
import tradingtime.ItemMapper
import tradingtime.ItemMapperFactory
import user.agreements.AccountsRepository
import inv.core.android.livedata.SingleLiveEvent
import inv.library.config.api.domain.model.OperationType
import inv.network.entity.enums.BondType
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.instrument.isEurBond
import inv.util.result.InvestorResult
import instrument.preferences.BondPricePreference
import instrument.view.InstrumentItemFactory
import instrument.view.InstrumentViewState
import instrument.view.ItemMarker
import instrument.viewstate.CompositeInstrumentViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import market.SkeletonPlaceholders
import market.bond.filtering.BondTypeComparator
import ru.melrano.sberinvestor.market.doman.bond.BondListInteractor
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.presentation.filtering.BaseInstrumentsListViewModel
import survey.SurveyState

class BondListViewModel(
    internal val interactor: BondListInteractor,
    portfolioStateAccessor: PortfolioStateAccessor,
    filteringHelper: InstrumentsFilteringHelper,
    private val resources: Resources,
    private val userSettings: BondPricePreference,
    private val marketSettings: OptionsProvider,
    dispatcherProvider: DispatcherProvider,
    sessionController: SessionController,
    operationSource: OperationSource,
    itemMapperFactory: ItemMapperFactory,
    itemMapper: ItemMapper,
    qualificationChecker: QualificationChecker,
    accountsRepository: AccountsRepository,
    private val featureToggles2: ReadyPortfoliosChecker,
    private val remoteConfig: FeatureToggles,
) : BaseInstrumentsListViewModel<InstrumentViewState>(
    interactor,
    portfolioStateAccessor,
    filteringHelper,
    dispatcherProvider,
    sessionController,
    OperationType.BONDS,
    operationSource,
    itemMapperFactory,
    itemMapper,
    qualificationChecker,
    accountsRepository,
    userSettings,
) {

    override fun getItems(): List<ItemMarker> = SkeletonPlaceholders.skeletonRows as List<ItemMarker>

    /**
     * Starts as an empty list, so bondTypesFilterAvailable begins false and the isNullOrEmpty
     * check in instrumentsFlow lets the first loaded list fill it.
     */
    internal val bondTypes = MutableLiveData<List<BondType>>(listOf())

    /**
     * Single-shot event, so each chip tap is handed to the screen once rather than kept as lasting
     * state.
     */
    val bondTypeEvent = SingleLiveEvent<BondType>()

    /** A tapped type chip: the screen opens the bond list of [type]. */
    fun onBondTypeClicked(type: BondType) {
        bondTypeEvent.value = type
    }

    /**
     * Recomputed only when bondTypes changes, with interactor.bondType and isEnabled read at that
     * moment, so chips show only on the all-bonds list, once types exist and the list is enabled.
     */
    val bondTypesFilterAvailable: LiveData<Boolean> =
        bondTypes.map { it.isNotEmpty() && interactor.bondType == BondType.ALL && isEnabled.value == true }

    /**
     * Search is case-insensitive on name or ticker, so the query "su26" matches the ticker
     * "SU26238".
     */
    override fun matches(item: ItemMarker, query: String): Boolean {
        if (item is InstrumentViewState) {
            return item.name.contains(query, ignoreCase = true) ||
                    item.ticker.contains(query, ignoreCase = true)
        }
        // Any item that is not an InstrumentViewState, such as a skeleton row, always matches, so
        // a search never hides it.
        return true
    }

    override fun extractInstruments(
        instruments: List<CompositeInstrumentViewState>,
    ): List<InstrumentViewState> =
        instruments.map { it.viewState }

    override fun buildViewState(
        instrument: InstrumentInfo,
        surveyState: SurveyState,
        isQualified: Boolean,
    ): InstrumentViewState {
        // Both branches use the same percent flag, which is true only when the user prefers
        // percent prices and marketSettings is enabled; the remote toggle only chooses which
        // factory builds the row.
        return if (remoteConfig.isBondItemWithPriceEnabled()) {
            val priceInPercents = userSettings.isBondPriceInPercent() && marketSettings.isEnabled()
            InstrumentItemFactory.createBondItemWithPrice(
                instrument,
                resources,
                priceInPercents,
                isQualified,
                surveyState,
            )
        } else {
            InstrumentItemFactory.createBondItem(
                instrument,
                resources,
                null,
                userSettings.isBondPriceInPercent() && marketSettings.isEnabled(),
                isQualified,
                surveyState,
                56
            )
        }
    }

    override fun instrumentsFlow(): Flow<InvestorResult<List<InstrumentInfo>>> =
        super.instrumentsFlow().onEach { result ->
            // Bond types are collected only once, from the first loaded list
            if (bondTypes.value.isNullOrEmpty()) {
                // Loading results that already carry data count too, so chips can appear before
                // loading ends. Errors, missing data or no types leave bondTypes empty, so a later
                // emission tries again.
                val data = (result as? InvestorResult.Success)?.data ?: (result as? InvestorResult.Loading)?.data

                if (data != null) {
                    val list = data.toMutableList()

                    // Unless featureToggles2 reports availability, instruments whose lowercased
                    // type name contains the IOS_BOND value are dropped first, so their type never
                    // gets a chip.
                    if (!featureToggles2.isAvailable()) {
                        list.removeAll {
                            it.instrument.typeName.lowercase().contains(DictionaryInstrumentTypeName.IOS_BOND.value)
                        }
                    }

                    val allBondTypes = list.map { instrument ->
                        if (instrument.instrument.isEurBond()) {
                            BondType.EUR
                        } else {
                            BondTypeResolver.resolveBondType(instrument.instrument)
                        }
                    }.distinct()
                    // postValue is used so this can run off the main thread. Because of distinct,
                    // three instruments of two types give two chips, ordered by
                    // BondTypeComparator.
                    bondTypes.postValue(allBondTypes.sortedWith(BondTypeComparator<BondType>()))
                }
            }
        }
}
