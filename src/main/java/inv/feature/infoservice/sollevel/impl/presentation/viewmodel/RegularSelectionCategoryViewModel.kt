/*
 * Loads the single Regular selection list, finds the requested selection by id or by an alias no
 * other selection shares, and turns the available selections of the same content type into screen
 * categories with formatted instrument values. loadSelection runs in viewModelScope, stores the
 * fetched list in selectedList, and passes the match to createUiState. createUiState publishes the
 * result through state, or through errors for an unavailable deep-linked selection. Failed fetches
 * are counted in attemptCount, so repeated failures switch to SolleVelAttemptCountException. state
 * stays null until the first successful build.
 */
package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import app.analytics9.AnalyticsLogger
import androidx.lifecycle.ViewModel
import disclaimer.getDisclaimerType
import app.settings2.FeatureToggles
import sollevel.format.SolleVelFormat
import inv.feature.infoservice.sollevel.api.domain.model.SolleVel
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelAttemptCountException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelList
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelNotFoundException
import inv.feature.infoservice.sollevel.impl.presentation.model.CategoryInstrumentViewState
import inv.feature.infoservice.sollevel.impl.presentation.model.CategoryViewState
import inv.feature.infoservice.sollevel.impl.presentation.model.InstrumentValueViewState
import inv.feature.infoservice.sollevel.impl.presentation.model.QualificationDeeplinkException
import inv.network.entity.currency.CurrencyType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.sync.QualificationChecker
import app.range.IntRanges
import app.analytics.selection2.SolleVelDynamicSource
import app.analytics.selection2.SolleVelRepository
import app.retry.ResourceManager
import ru.melrano.investor.R
import androidx.lifecycle.viewModelScope
import selectioncategory.InstrumentComparator
import selectioncategory.SelectionRouter
import unnamed.CommonUtils
import app.selection.disclaimer.CategorySelectionViewState

class RegularSelectionCategoryViewModel(
    private val repository: SolleVelRepository,
    private val contentTypeRepository: QualificationChecker,
    private val router: SelectionRouter,
    private val analytics: AnalyticsLogger,
    private val networkStatus: FeatureToggles,
    private val resourceManager: ResourceManager,
    val dynamicDataSource: SolleVelDynamicSource
) : ViewModel() {

    /**
     * Null until createUiState publishes a screen; the error paths never write here.
     */
    private val _state = MutableStateFlow<CategorySelectionViewState?>(null)
    val state: StateFlow<CategorySelectionViewState?> = _state

    /**
     * replay = 1 means a late subscriber still gets the latest value, but nothing in this class
     * emits to it.
     */
    private val _events = MutableSharedFlow<CategorySelectionViewState>(replay = 1)
    val events: SharedFlow<CategorySelectionViewState> = _events

    // The market data collector rebuilds the state from these.
    internal val mutableState get() = _state
    internal val mutableEvents get() = _events

    /**
     * extraBufferCapacity of 1 lets one emission go through without waiting for a slow collector.
     * Because replay is 0, an error emitted while nobody collects is not kept.
     */
    private val _errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val errors = _errors.asSharedFlow()

    /**
     * Set on every successful fetch, even when it is null or when the requested id then isn't
     * found.
     */
    private var selectedList: SolleVelList.Regular? = null
    private var attemptCount = 0
    var flag: Boolean? = null

    fun loadSelection(selectionIdOrAlias: String, loadFirstSelection: Boolean) {

        // Once a Regular list is stored, later calls do nothing, even for another id. When the
        // fetch found no single Regular list, selectedList stays null, so a new call fetches
        // again.
        if (selectedList != null) {
            return
        }

        viewModelScope.launch {
            // singleOrNull gives null when there is no Regular list or more than one, and that
            // ends in SolleVelNotFoundException.
            repository.getAllSelectionLists().map { lists ->
                lists.filterIsInstance<SolleVelList.Regular>().singleOrNull()
            }.onSuccess {
                attemptCount = 0
                selectedList = it
                // An id match wins over any alias match. Example: if X and Y both list alias "a",
                // looking up "a" finds nothing and emits SolleVelNotFoundException. If only X
                // lists "a", X is chosen.
                val selection = selectedList?.selections?.let { selections ->
                    selections.firstOrNull { s -> s.id == selectionIdOrAlias }
                        // По алиасу подборка берётся, только если алиас не встречается у других подборок
                        ?: selections.firstOrNull { s ->
                            s.deeplinkAliases?.contains(selectionIdOrAlias) == true &&
                                selections.none { other ->
                                    other.id != s.id && other.deeplinkAliases?.contains(selectionIdOrAlias) == true
                                }
                        }
                }
                if (selectedList == null || selection == null) {
                    _errors.emit(SolleVelNotFoundException())
                } else {
                    createUiState(selection, selectedList!!, loadFirstSelection)
                }
            }.onFailure {
                // The requested id is logged only while online; the error emission below happens
                // either way.
                if (networkStatus.isOnline()) {
                    analytics.logInfo(selectionIdOrAlias)
                }
                // The pre-increment means the first two failures emit the original error, and the
                // third and later emit SolleVelAttemptCountException. Only a successful
                // load resets the count.
                if (++attemptCount > 2) {
                    _errors.emit(SolleVelAttemptCountException())
                } else {
                    _errors.emit(it)
                }
            }
        }
    }


    /**
     * Builds one CategoryViewState per available selection of the chosen content type.
     * isFirstSelected puts the marker on the first category and keeps an unavailable selection
     * from being routed to errors.
     */
    private suspend fun createUiState(selected: SolleVel.Regular, list: SolleVelList.Regular, isFirstSelected: Boolean) {
        val categories = mutableListOf<CategoryViewState>()
        val markerPosition: Int

        val contentType = run {
            // Fetched once here and reused for every instrument's badge below.
            val surveyState = contentTypeRepository.fetchProfile()

            val contentType = router.getContentType(selected)

            // Only Available selections of the selected one's content type become categories; the
            // when needs no else because both content types are covered.
            val selections = when (contentType) {
                SolleVelContentType.STOCKS -> list.selections.filterIsInstance<SolleVel.Regular.Stock.Available>()
                SolleVelContentType.BONDS -> list.selections.filterIsInstance<SolleVel.Regular.Bond.Available>()
            }

            selections.sortedWith(InstrumentComparator())
                .also {
                    // indexOf runs on the sorted list, so the marker follows display order.
                    // Example: sorted [A, B, C] with B selected gives 1. If the selection isn't in
                    // the list, as when it is not Available, the result is -1, and that state goes
                    // only to errors unless isFirstSelected. A val may be set inside also because
                    // its block runs exactly once.
                    markerPosition = if (isFirstSelected) 0 else it.indexOf(selected)
                }
                .forEach { data ->
                    data as SolleVel.Regular.Available
                    val id = data.id
                    val name = data.subHeading
                    val priority = data.displayPriority
                    val instruments = mutableListOf<CategoryInstrumentViewState>()
                    data.instruments.forEach {
                        // A dividend stock selection takes the DD entry and any other stock
                        // selection takes PotentialGrowth. A bond takes the first offer or
                        // maturity effective yield in list order. With no match marketData is
                        // null, and the value, description and type fall back below.
                        val marketData = when (data) {
                            is SolleVel.Regular.Stock.Available -> it.marketData.firstOrNull { marketData ->
                                if (data.isDividend) marketData is SolleVelMarketData.StockData.DD else marketData is SolleVelMarketData.StockData.PotentialGrowth
                            }
                            is SolleVel.Regular.Bond -> it.marketData.firstOrNull { marketData ->
                                marketData is SolleVelMarketData.BondData.OfferEffectiveYield || marketData is SolleVelMarketData.BondData.MaturityEffectiveYield
                            }
                            else -> null
                        }

                        // Any other market data type, and null, give CurrencyType.UNKNOWN.
                        val currency = when (marketData) {
                            is SolleVelMarketData.StockData.TargetPrice -> marketData.currency
                            is SolleVelMarketData.StockData.CurrentPrice -> marketData.currency
                            else -> CurrencyType.UNKNOWN
                        }

                        // Null when marketData or its value is null. The dividend flag is passed
                        // only for stock selections and is null for bonds.
                        val value = marketData?.value?.let { value ->
                            SolleVelFormat.formatCategoryValue(
                                value,
                                type = marketData.type,
                                currency,
                                contentType = contentType,
                                if (data is SolleVel.Regular.Stock.Available) data.isDividend else null
                            )
                        }

                        val val1 = when (contentType) {
                            SolleVelContentType.STOCKS ->  {
                                // The cast holds because with STOCKS the list was filtered to
                                // Stock.Available above.
                                InstrumentValueViewState.Stock(value,
                                    (data as SolleVel.Regular.Stock.Available).isDividend)
                            }
                            SolleVelContentType.BONDS -> {
                                // The TLSRate entry is looked up apart from marketData. A missing
                                // entry or text that isn't an integer leaves null; otherwise the
                                // number is clamped to IntRanges.defaultRange, then XORed with 7.
                                val tls = it.marketData.firstOrNull {
                                    it is SolleVelMarketData.BondData.TLSRate
                                }
                                InstrumentValueViewState.Bond(
                                    value,
                                    tls?.value
                                        ?.toIntOrNull()
                                        ?.coerceIn(IntRanges.defaultRange)
                                        ?.xor(7),
                                    when (marketData) {
                                        is SolleVelMarketData.BondData.OfferEffectiveYield -> R.string.analytic_selection_category_bond_offer_desc
                                        is SolleVelMarketData.BondData.MaturityEffectiveYield -> R.string.analytic_selection_category_bond_maturity_desc
                                        else -> null
                                    }
                                )
                            }
                        }

                        // Instruments without matching market data report
                        // SolleVelMarketData.Type.UNKNOWN.
                        val t1 = marketData?.type ?: SolleVelMarketData.Type.UNKNOWN
                        // The badge combines the instrument's qualification flag and survey code
                        // with the profile fetched once above.
                        val badge = CommonUtils.badgeTypeFor(it.isQualified, it.surveyCode, surveyState)

                        instruments.add(
                            CategoryInstrumentViewState(
                                isin = it.isin,
                                name = it.name,
                                router.logoUrlBuilder.buildUrl(it.logoUrl),
                                ticker = it.ticker,
                                classCode = it.classCode,
                                currency,
                                instrumentValue = val1,
                                t1,
                                badgeType = badge
                            )
                        )
                    }
                    // isQualified is queried again for each category to pick its disclaimer type.
                    categories.add(
                        CategoryViewState(
                            id,
                            categoryName = name,
                            priority,
                            instruments = instruments,
                            authors = data.analysts?.map { analyst -> analyst.name }.orEmpty(),
                            getDisclaimerType(contentTypeRepository.isQualified(), data.brand),
                            true,
                            contentType,
                            brand = data.brand
                        )
                    )
                }
            // The run block yields the content type, so the title below matches the filter used
            // for the categories.
            contentType
        }
        // The background image comes from the list, not the selection, so it is the same for every
        // selection of that list.
        val state = CategorySelectionViewState(
            title = when (contentType) {
                SolleVelContentType.STOCKS -> R.string.analytic_selection_category_title_stocks
                SolleVelContentType.BONDS -> R.string.analytic_selection_category_title_bonds
            },
            subtitle = R.string.analytic_selection_category_subtitle,
            categories = categories,
            markerPosition,
            router.logoUrlBuilder.buildUrl(list.backgroundImageUrl),
            selected.instrumentMainType
        )

        // Недоступная подборка уходит в поток ошибок вместе с готовым состоянием экрана
        if (selected !is SolleVel.Regular.Available && !isFirstSelected) {
            // In this branch _state keeps its earlier value, and the built screen reaches only
            // collectors of errors.
            _errors.emit(QualificationDeeplinkException(state))
        } else {
            _state.value = state
        }
    }
}
