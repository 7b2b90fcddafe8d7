/*
 * Loads the market screen's carousel content and keeps bond and stock figures in the analytic
 * selections up to date. Feature toggles decide at load time whether to fetch analytic selections,
 * the older recommendations, or both; each load publishes a LoadResult to its own state flow. The
 * selection groups from that load are kept as a snapshot. Calling initSharedDynamicData and then
 * observeDynamicData merges each batch of live market data into that snapshot and emits the merged
 * groups on dynamicDataState.
 */
package inv.feature.recommendations.presentation

import recommendations.RecommendationsInteractor as AnalyticsSelectionRepository
import androidx.activity.f_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import app.analytics.selection2.SolleVelDynamicSource
import app.sollevel.CarouselItem
import app.sollevel.SolleVelCarouselItemViewState as CarouselItemViewState
import app.sollevel.ReportMarker
import app.sollevel.SelectionGroup
import app.auth3.SessionController
import app.numeric.FractionalNumber
import app.portfolio.toggle.ExpandableState
import app.result2.LoadResult
import app.sync.QualificationChecker
import inv.feature.infoservice.sollevel.api.domain.model.SolleVel
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelDynamicData
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData
import inv.feature.market.analytics.api.model.MarketBlockType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import marketanalytics.MarketAnalytics
import portfolios.ReadyPortfoliosChecker
import androidx.lifecycle.viewModelScope
import brisator.SolleVelConverter
import toggles.MarketFeatureToggles as FeatureToggles
import unnamed.CommonUtils2
import url.UrlBuilder
import scopes.ViewModelScopes

/**
 * Loading starts from init, so every collaborator must be ready to answer once the view model is
 * built.
 */
internal class AnalyticsSelectionViewModel(
    private val repository: AnalyticsSelectionRepository,
    private val networkStatus: SessionController,
    private val settings: ReadyPortfoliosChecker,
    private val filterState: FeatureToggles,
    private val analytics: MarketAnalytics,
    private val selectionSource: QualificationChecker,
    private val mapper: UrlBuilder,
    private val dataSource: SolleVelDynamicSource,
    internal val resources: ExpandableState,
) : ViewModel() {

    private val recommendationsFlow = CommonUtils2.createEmptyStateFlow<List<CarouselItemViewState>>()
    val recommendationsState = recommendationsFlow
    private val analyticSelectionsFlow = CommonUtils2.createEmptyStateFlow<List<ReportMarker>>()
    val analyticSelectionsState = analyticSelectionsFlow
    private var sharedDynamicData: SharedFlow<Set<SolleVelDynamicData>>? = null
    /**
     * With replay of one, a collector that subscribes late still gets the last merged group list
     * at once.
     */
    private val dynamicDataEvents = MutableSharedFlow<List<SelectionGroup>>(replay = 1)
    val dynamicDataState = dynamicDataEvents
    /**
     * Holds the groups from the last selections load, then the last merged list, so each data
     * batch builds on the previous merge rather than on the first load.
     */
    private var dynamicDataList = emptyList<SelectionGroup>()

    init {
        loadSelections()
    }

    /**
     * Runs in viewModelScope, so the cache update is cancelled if the view model is cleared before
     * it finishes.
     */
    fun onItemClick(itemId: String) {
        viewModelScope.launch {
            repository.updateRecommendationCacheEntity(itemId, true)
        }
    }

    suspend fun observeDynamicData(lifecycle: Lifecycle) {
        // If initSharedDynamicData has not been called yet, this returns at once and nothing is
        // ever collected.
        val sharedSource = sharedDynamicData ?: return
        // Collection runs only while the lifecycle is at least STARTED and restarts when it gets
        // back there. Because the shared flow has no replay, data sent while stopped is missed.
        sharedSource.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { dynamicData ->

            val updatedList = dynamicDataList.map { group ->
                when (group) {
                    is SelectionGroup.PromoGroup -> {
                        // Each item is matched to the data whose ticker equals the item's imageUrl
                        // and whose classCode equals its link. Items with no match keep their
                        // current figure.
                        val updatedItems = group.items.map { item ->
                            val newData = dynamicData.firstOrNull { dataItem ->
                                dataItem.ticker == item.imageUrl && dataItem.classCode == item.link
                            }

                            // Flagged items take the DD entry and unflagged items take the
                            // PotentialGrowth entry. Only the first match of that kind is used.
                            val flagData = newData?.marketData?.firstOrNull { data ->
                                if (item.flagged) data is SolleVelMarketData.StockData.DD
                                else data is SolleVelMarketData.StockData.PotentialGrowth
                            }?.value

                            // Value paired with the count of its text's fraction digits
                            val growth = FractionalNumber.parse(flagData)?.takeIf {
                                // Flagged items accept any parsed value. Unflagged items accept
                                // only positive ones: a PotentialGrowth of "-3.5" is dropped, and
                                // the item keeps its earlier yieldAndCount.
                                item.flagged || it.isPositive()
                            }?.value ?: item.yieldAndCount

                            // Items are always rebuilt as FlaggedItem, whatever their type was
                            // before.
                            CarouselItem.FlaggedItem(
                                title = item.title,
                                subtitle = item.subtitle,
                                badge = item.badge,
                                value = item.value,
                                yieldAndCount = growth,
                                imageUrl = item.imageUrl,
                                link = item.link,
                                flagged = item.flagged
                            )
                        }

                        // The group is copied field by field, so only its items change.
                        SelectionGroup.PromoGroup(
                            name = group.name,
                            mainType = group.mainType,
                            group.title,
                            items = updatedItems,
                            group.priority,
                            group.columns
                        )
                    }

                    is SelectionGroup.InstrumentGroup -> {
                        val updatedItems = group.items.map { item ->
                            val dataForItem = dynamicData.firstOrNull { dataItem ->
                                dataItem.ticker == item.imageUrl && dataItem.classCode == item.link
                            }

                            // Uses whichever of the two effective-yield entries appears first in
                            // the item's market data.
                            val yieldValue = dataForItem?.marketData?.firstOrNull { data ->
                                data is SolleVelMarketData.BondData.OfferEffectiveYield ||
                                        data is SolleVelMarketData.BondData.MaturityEffectiveYield
                            }?.value

                            // For example, "7.25" becomes 7.25 paired with 2.
                            val calculatedYield = FractionalNumber.parse(yieldValue)?.value ?: item.yieldAndCount

                            // The day count must parse as a whole number. "12" gives 12, while
                            // "12.5" or a missing entry keeps the item's earlier yieldDays.
                            val daysValue = dataForItem?.marketData?.firstOrNull { data ->
                                data is SolleVelMarketData.BondData.TLSRate
                            }?.value?.toIntOrNull() ?: item.yieldDays

                            CarouselItem.YieldDatedItem(
                                title = item.title,
                                subtitle = item.subtitle,
                                badge = item.badge,
                                value = item.value,
                                yieldAndCount = calculatedYield,
                                imageUrl = item.imageUrl,
                                link = item.link,
                                yieldDateType = item.yieldDateType,
                                yieldDays = daysValue
                            )
                        }

                        SelectionGroup.InstrumentGroup(
                            name = group.name,
                            mainType = group.mainType,
                            group.title,
                            items = updatedItems,
                            group.priority,
                            group.columns
                        )
                    }
                }
            }

            // The snapshot is stored before emitting, so the next batch merges onto this result
            // even if the emit suspends.
            dynamicDataList = updatedList
            dynamicDataEvents.emit(updatedList)
        }
    }

    internal fun loadSelections() {
        // A toggle is only read when it is available; enabled toggles load selections, disabled ones the old recommendations
        val showRegular = if (filterState.isRegularSelectionsEnabled()) filterState.isNewRegularSelections() else null
        // Each value is null, true or false. If both are null, neither branch below runs and both
        // state flows keep their current value.
        val showThematic = if (filterState.isThematicSelectionsEnabled()) filterState.isNewThematicSelections() else null

        // One toggle true and the other false makes both branches run. For example, regular gives
        // true and thematic gives false, so selections and recommendations both load.
        if (showRegular == true || showThematic == true) {
            // When not ready or inactive, an empty result is published instead of a loading state.
            if (settings.isReady() && networkStatus.isActive()) {
                viewModelScope.launch {
                    f_2.p(LoadResult.Loading, analyticSelectionsFlow)

                    val qualification = selectionSource.fetchProfile()
                    val converter = SolleVelConverter(qualification, mapper)

                    // These lambdas shadow the outer flags and read the new-selection toggles
                    // again at load time. Regular selections also pass only in their Available
                    // form.
                    val showRegular = { selection: SolleVel ->
                        filterState.isNewRegularSelections() && selection is SolleVel.Regular.Available
                    }

                    val showThematic = { selection: SolleVel ->
                        filterState.isNewThematicSelections() && selection is SolleVel.Thematic
                    }

                    // Selections from every returned block are flattened into one list, then
                    // filtered and converted in order.
                    val selections = repository.getAnalyticSelections()
                        .flatMap { it.selections }
                        .filter { selection ->
                            showRegular(selection) || showThematic(selection)
                        }
                        .map { selection -> converter.convert(selection) }

                    // Only converted entries that are SelectionGroups are kept for merging live
                    // data. The full list, including other markers, is what gets published.
                    dynamicDataList = selections.filterIsInstance<SelectionGroup>()

                    analyticSelectionsFlow.value = LoadResult(selections)
                }
            } else {
                analyticSelectionsFlow.value = LoadResult(emptyList<ReportMarker>())
            }
        }

        if (showRegular == false || showThematic == false) {
            if (settings.isReady() && networkStatus.isActive()) {
                viewModelScope.launch {
                    f_2.p(LoadResult.Loading, recommendationsFlow)
                    val entities = repository.getRecommendations()

                    // Each entity costs one resolveUpdatedDate call, made one after another inside
                    // this coroutine.
                    val items = entities.map { entity ->
                        val valid = repository.resolveUpdatedDate(entity.id, entity.updatedAt)
                        CarouselItemViewState(
                            name = entity.name,
                            description = entity.description,
                            type = entity.type,
                            displayPriority = entity.displayPriority,
                            backgroundImageUrl = entity.backgroundImageUrl,
                            instrumentMainType = entity.mainType,
                            businessId = entity.id,
                            isUpdated = valid
                        )
                    }

                    // An empty result is reported to analytics but still published, so the UI gets
                    // an empty list rather than staying in loading.
                    if (items.isEmpty()) {
                        analytics.trackEmptyBlock(MarketBlockType.RECOMMENDATIONS)
                    }

                    recommendationsFlow.value = LoadResult(items)
                }
            } else {
                recommendationsFlow.value = LoadResult(emptyList<CarouselItemViewState>())
            }
        }
    }

    /**
     * The null check means only the first call creates the shared flow, so every observer shares
     * one upstream subscription.
     */
    fun initSharedDynamicData() {
        if (sharedDynamicData == null) {
            // WhileSubscribed starts the upstream on the first collector and stops it when the
            // last one leaves. With replay of zero, a new collector waits for the next batch.
            sharedDynamicData = dataSource.observeDynamicData(null).shareIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                replay = 0
            )
        }
    }
}
