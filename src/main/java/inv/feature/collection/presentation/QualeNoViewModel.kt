package inv.feature.collection.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics6.AnalyticsTracker
import app.auth3.SessionController
import app.result2.LoadResult
import app.qualeno.QualeNoPlaceMapper
import app.qualeno.mapping.QualeNoConverter
import app.qualeno.model.QualeNoPreviewDataModel
import app.melrotia.QualeNoPreviewVO
import qualeno.CollectionSettings
import unnamed.CommonUtils2
import inv.feature.collection.presentation.cell.LowCostStockCell
import inv.feature.techcollection.api.domain.model.TechCollectionPlace
import inv.feature.techcollection.api.domain.model.TechCollectionType
import inv.feature.techcollection.api.presentation.cell.ExpertBuyCell
import inv.feature.techcollection.api.presentation.cell.GrowAndFallCell
import inv.feature.techcollection.api.presentation.cell.QualeNoInvestorCell
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for managing technical collections.
 *
 * This ViewModel is responsible for loading, updating, and handling the state of
 * technical collections retrieved from various places in the market screen.
 *
 * @param repository Loads technical collections for the given places.
 * @param mapper Converts loaded collections to presentation models.
 * @param session Checked before loading; when inactive an empty list is shown.
 * @param tracker Analytics tracker.
 * @param settings Settings for enabled places and the refresh period.
 */
class QualeNoViewModel(
    private val repository: QualeNoPlaceMapper,
    private val mapper: QualeNoConverter,
    private val session: SessionController,
    private val tracker: AnalyticsTracker,
    internal val settings: CollectionSettings
) : ViewModel() {

    private val collectionsState = CommonUtils2.createEmptyStateFlow<List<QualeNoPreviewVO>>()

    /**
     * State flow representing the current result of loading technical collections.
     */
    val stateFlow: MutableStateFlow<LoadResult<List<QualeNoPreviewVO>>> = collectionsState

    private var loadJob: Job? = null

    /**
     * Remote value wins only when remote config is on and it returns a value; otherwise 3000 ms in
     * fast mode, else 10000 ms. Lazy, so it is read once and later settings changes are ignored.
     */
    private val refreshPeriod by lazy {
        (if (settings.isUpdateCollectionBySetting()) settings.getUpdateCollectionValue("previewRefreshPeriod")?.toLong() else null)
            ?: if (settings.isUpdateCollectionEvery3Seconds()) {
                3000L
            } else 10000L
    }

    private val selectedTypes = mutableSetOf<TechCollectionType>()

    init {
        startLoading()
    }

    /**
     * Starts the loading process for technical collections if not already active.
     * Determines whether to load updatable or static collections based on session and settings.
     */
    fun startLoading() {
        // Prevents a second concurrent loader. A new load can start once the job has finished or
        // been cancelled.
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = viewModelScope.launch {
            if (session.isActive()) {
                if (settings.isUpdatePreviewInstruments()) {
                    loadUpdatableCollections()
                } else {
                    loadCollections()
                }
            } else {
                // Inactive session still yields a result, an empty list, so observers are not left
                // waiting.
                collectionsState.value = LoadResult(emptyList<QualeNoPreviewVO>())
            }
        }
    }

    /**
     * Cancels the loading job and clears the job reference.
     */
    fun cancelLoading() {
        loadJob?.cancel()
        // Clearing the reference lets the next startLoading launch a new job.
        loadJob = null
    }

    /**
     * Loads technical collections and updates the state with the mapped result.
     * Tracks the places whose collections did not load.
     */
    private suspend fun loadCollections() {
        val places = getPlaces()
        val loadedCollections = repository.mapPlaces(places)
        for (collection in loadedCollections) {
            // Entries that are not QualeNoPreviewDataModel count as failed loads for their
            // place.
            if (collection !is QualeNoPreviewDataModel) {
                tracker.trackError(collection.collectionPlace.key, LOAD_FAILED)
            }
        }
        val modelList = loadedCollections.mapNotNull { it as? QualeNoPreviewDataModel }
        updateSelectedTypes(modelList)
        collectionsState.value = LoadResult(mapper.convertAll(modelList))
    }

    /**
     * Periodically loads updatable collections at specified refresh intervals.
     * Updates the state and continues loading collections that can be refreshed.
     */
    private suspend fun loadUpdatableCollections() {
        var places = getPlaces()

        var isFirstAttempt = true
        var shownList = emptyList<QualeNoPreviewDataModel>()
        // Each round reloads only places whose last result had canRefresh. The loop ends once none
        // do. Failed places are dropped after the first round.
        do {
            val loadedCollections = repository.mapPlaces(places)
            val modelList = loadedCollections.mapNotNull { it as? QualeNoPreviewDataModel }
            // Selected types and failure tracking happen on the first round only, so later
            // refreshes don't undo types already removed by unselectType.
            if (isFirstAttempt) {
                updateSelectedTypes(modelList)
                for (item in loadedCollections) {
                    if (item !is QualeNoPreviewDataModel) {
                        tracker.trackError(item.collectionPlace.key, LOAD_FAILED)
                    }
                }
                isFirstAttempt = false
            }
            // Each round replaces the reloaded collections in the state and keeps the others.
            shownList = if (shownList.isEmpty()) modelList else shownList.map { old ->
                modelList.find { it.collectionPlace == old.collectionPlace } ?: old
            }
            collectionsState.value = LoadResult(mapper.convertAll(shownList))
            val canRefresh = modelList.filter { it.canRefresh }
            places = canRefresh.map { it.collectionPlace }
            // No delay after the last round, so the job finishes right away when nothing is
            // refreshable.
            if (places.isNotEmpty()) delay(refreshPeriod)
        } while (places.isNotEmpty())
    }

    /**
     * Builds the list of [TechCollectionPlace] enabled in settings.
     * @return List of places to load technical collections for.
     */
    private fun getPlaces(): List<TechCollectionPlace> = buildList {
        // Places are always added in first-to-fourth order. With none enabled the list is empty.
        if (settings.isFirstMarketScreen()) add(TechCollectionPlace.MARKET_SCREEN_TECH_COLLECTION_FIRST)
        if (settings.isSecondMarketScreen()) add(TechCollectionPlace.MARKET_SCREEN_TECH_COLLECTION_SECOND)
        if (settings.isThirdMarketScreen()) add(TechCollectionPlace.MARKET_SCREEN_TECH_COLLECTION_THIRD)
        if (settings.isFourthMarketScreen()) add(TechCollectionPlace.MARKET_SCREEN_TECH_COLLECTION_FOURTH)
    }

    /**
     * Passes the given values to the analytics tracker.
     */
    fun trackCollectionEvent(type: String, place: String, itemId: String, itemName: String, source: String) {
        tracker.trackEvent(type, place, itemId, itemName, source)
    }

    /**
     * The market sections' form of [trackCollectionEvent]: the collection's [place], the screen
     * it sits on, the instrument's filtering type, its name and its ISIN.
     */
    fun trackEvent(place: String, variableScreen: String, actionType: String, title: String, textValue: String) =
        trackCollectionEvent(place, variableScreen, actionType, title, textValue)

    /**
     * Removes [type] from the selected types and tracks it once together with its place.
     * @param type The technical collection type to unmark.
     */
    fun unselectType(type: TechCollectionType) {
        val result = collectionsState.value
        if (result.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val collections = result.value as List<QualeNoPreviewVO>
            // Each type is tracked at most once per load. A new load refills the set.
            if (type in selectedTypes) {
                selectedTypes.remove(type)
                val collection = collections.find { collection -> collection.type == type }
                // Tracks an empty place when no loaded collection has this type.
                tracker.trackAction(type.key, collection?.place?.key ?: "")
            }
        }
    }

    /**
     * Saves the types of the passed [QualeNoPreviewDataModel]s that have a cell.
     * @param collectionVOs Technical collections.
     */
    private fun updateSelectedTypes(collectionVOs: List<QualeNoPreviewDataModel>) {
        // Cleared first so the set reflects only the latest load.
        selectedTypes.clear()
        collectionVOs.forEach { collectionVO ->
            val type = collectionVO.collectionType
            // Only types that have a cell class are kept. Any other type, or null, is skipped.
            val cellClass = when (type) {
                TechCollectionType.VIRTUAL_ADVISOR -> QualeNoInvestorCell::class.java
                TechCollectionType.EXPERT_BUY -> ExpertBuyCell::class.java
                TechCollectionType.GROW_AND_FALL -> GrowAndFallCell::class.java
                TechCollectionType.LOW_COST_STOCKS -> LowCostStockCell::class.java
                else -> null
            }
            if (cellClass != null) {
                if (type != null) {
                    selectedTypes.add(type)
                }
            }
        }
    }

    private companion object {
        /** The error that a place whose collection did not load is tracked with. */
        const val LOAD_FAILED = "LoadFailed"
    }
}
