/*
 * Loads two short bond lists for one screen and exposes each as LiveData, along with one-shot
 * navigation events for the "show all" buttons. Initial offerings come from offeringRepository,
 * and each one is mapped into a view state with a formatted duration and creation date. Market
 * bonds come from the interactor, trimmed to the first three and turned into list items. Each load
 * cancels its previous job, runs its source flow on the IO dispatcher, and writes each result into
 * a StateFlow that starts as null. Both loads start in init and can be called again to reload.
 */
package ru.melrano.sberinvestor.market.presentation.difficult

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.coroutines.DispatcherProvider
import app.welvelio.state.WelveLioItemViewState
import app.resource.DateFormats
import app.resource.PortfolioResources
import instrument.view.InstrumentItemFactory
import instrument.view.ItemMarker
import inv.network.entity.enums.getDictionaryInstrumentTypeByValue
import inv.network.entity.currency.getCurrencyType
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ideadomain.WelveLioInteractor
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.doman.difficult.DifficultInstrumentListInteractor
import unnamed.DateTimeUtils
import androidx.lifecycle.viewModelScope
import inv.convey.screen.FragmentScreen
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.infoservice.welvelio.api.presentation.navigation.WelveLioListScreen
import ru.melrano.sberinvestor.market.presentation.navigation.DifficultInstrumentListScreen

internal class StructuralBondsViewModel(
    private val dispatchers: DispatcherProvider,
    private val interactor: DifficultInstrumentListInteractor,
    private val offeringRepository: WelveLioInteractor,
    private val formatter: PortfolioResources,
    private val resources: Resources,
) : ViewModel() {

    /**
     * Kept so that a repeat call can cancel the running collection; without this, two collectors
     * could interleave their writes to the same state.
     */
    private var initialOfferingJob: Job? = null
    /**
     * Null means no result has arrived yet, and filterNotNull below hides that state from
     * observers.
     */
    private val initialOfferingState = MutableStateFlow<InvestorResult<List<WelveLioItemViewState>>?>(null)
    val initialOffering = initialOfferingState.filterNotNull().asLiveData()

    private var marketBondsJob: Job? = null
    private val marketBondsState = MutableStateFlow<InvestorResult<List<ItemMarker>>?>(null)
    val marketBonds = marketBondsState.filterNotNull().asLiveData()

    /**
     * The screen a "show all" button opens; the fragment navigates to it.
     */
    val openScreenEvents = SingleLiveEvent<FragmentScreen>()

    init {
        // Assigned before either load runs, and the show-all button later passes this same value
        // as surveyCode.
        interactor.instrumentId = "8"
        loadInitialOffering()
        loadMarketBonds()
    }

    fun loadInitialOffering() {
        // flowOn below moves only the repository flow to the IO dispatcher, while the mapping and
        // the state write run in the context of viewModelScope.
        initialOfferingJob?.cancel()
        initialOfferingJob = offeringRepository.getInvestmentBonds(
            page = 6,
        )
            .flowOn(dispatchers.ioDispatcher)
            .mapResult { offerings ->
                offerings.map { offering ->
                    WelveLioItemViewState(
                        id = offering.value.id,
                        offering.instrument.ticker,
                        isin = offering.instrument.isin,
                        offering.instrument.name,
                        instrumentType = getDictionaryInstrumentTypeByValue(offering.instrument.typeName),
                        offering.value.titleFormatted,
                        offering.value.roiRealistic,
                        offering.value.authorName,
                        formatter.resources.getString(
                            R.string.ios_investment_bond_duration_pattern,
                            java.time.Period.ofMonths(offering.value.recommendedPeriod).normalized().let { period ->
                                StringBuilder().apply {
                                    // recommendedPeriod is read as months and normalized, so 14
                                    // becomes 1 year 2 months and both parts are appended. A value
                                    // of 12 gives only the year part, and 0 leaves the string
                                    // empty.
                                    if (period.years > 0) append(
                                        formatter.resources.getQuantityString(
                                            R.plurals.years_full_plurals,
                                            period.years,
                                            period.years
                                        )
                                    )

                                    // A separating space is added only when both the year part and
                                    // the month part are present.
                                    if (period.years > 0 && period.months > 0) {
                                        append(" ")
                                    }

                                    if (period.months > 0) append(
                                        formatter.resources.getQuantityString(
                                            R.plurals.months_full_plurals,
                                            period.months,
                                            period.months
                                        )
                                    )
                                }.toString()
                            }
                        ),
                        offering.value.createdAt.let { createdAt ->
                            if (DateTimeUtils.isCurrentYear(LocalDateTime.ofInstant(createdAt, ZoneId.systemDefault()))) {
                                // Dates in the current year are shown without a year, and both
                                // branches convert the instant using the device's default time
                                // zone.
                                DateFormats.DAY_MONTH_FORMAT.format(
                                    createdAt.atZone(ZoneId.systemDefault()).toLocalDate()
                                )
                            } else {
                                // Dates from earlier or later years keep the year, so they stay
                                // unambiguous.
                                DateFormats.DAY_MONTH_YEAR_FORMAT.format(
                                    createdAt.atZone(ZoneId.systemDefault()).toLocalDate()
                                )
                            }
                        },
                        offering.value.recommendedPeriod,
                        offering.value.type,
                        currency = offering.instrument.currency.getCurrencyType(),
                        InstrumentItemFactory.requiresQualification(offering.instrument, null),
                        formatter.helper.resolve(offering.value.icon)
                    )
                }
            }
            .onEach { result -> initialOfferingState.value = result }
            .launchIn(viewModelScope)
    }

    /** All investment ideas, where the initial offerings come from. */
    fun onShowAllInitialOfferingBondsClicked() {
        // The fragment observes openScreenEvents and performs the navigation itself.
        openScreenEvents.value = WelveLioListScreen
    }

    /** The whole category the market bonds are taken from. */
    fun onShowAllMarketBondsClicked() {
        // Reads instrumentId at click time, so it matches the value assigned in init unless
        // something changes it later.
        openScreenEvents.value = DifficultInstrumentListScreen(surveyCode = interactor.instrumentId)
    }

    internal fun loadMarketBonds() {
        marketBondsJob?.cancel()
        // The same cancel-then-relaunch pattern as loadInitialOffering, writing into
        // marketBondsState.
        marketBondsJob = interactor.instruments()
            .flowOn(dispatchers.ioDispatcher)
            .mapResult { mapResult ->
                mapResult.take(3).mapNotNull {
                    InstrumentItemFactory.createItemByType(
                        it,
                        resources,
                        false,
                        null,
                        null,
                        10
                    )
                }
            }
            .onEach { result -> marketBondsState.value = result }
            .launchIn(viewModelScope)
    }
}
