/*
 * Loads one collection through the repository, then collects its instrument stream, maps each
 * accepted list into instrumentsState, and sets the header and filter chips once, on the first
 * non-empty list. filteredInstrumentsLiveData combines that list with the selected chip, so the
 * screen is refiltered on every new list or chip change. collectionCode, collectionName and
 * selectedInstrumentId must be set before loadQualeNo, which reads them. A failed load, or a
 * stream whose first list is empty, ends in ContentState.LOADED with an analytics event instead of
 * content.
 */
package inv.feature.qualeno.impl.presentation.viewmodel

import analytics4.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.format3.PathResolver
import app.instrument.model.QualeNoViewState
import app.portfolio.toggle.ExpandableState
import app.sync.QualificationChecker
import app.qualeno.mapper.BondRowMapper
import app.qualeno.mapper.DateRowMapper
import app.qualeno.mapper.InstrumentRowMapper
import app.qualeno.model.ChipModel
import app.qualeno.model.QualeNoInstrument
import app.melrotia.InstrumentBase
import ex.sort.AsyncLoader
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.techcollection.impl.presentation.viewmodel.ContentState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import qualeno.model.QualeNoModel

class QualeNoViewModel(
    private val repository: AsyncLoader,
    private val messenger: AnalyticsTracker,
    private val instrumentsLoader: QualificationChecker,
    internal val preferences: PathResolver,
    private val instrumentMapper: BondRowMapper,
    private val collectionMapper: DateRowMapper,
    private val upsDownsMapper: InstrumentRowMapper,
    private val networkChecker: ExpandableState
) : ViewModel() {


    var collectionCode: String? = null
    var collectionName: String? = null
    /**
     * Sent as the parameter of the analytics event logged when nothing can be shown.
     */
    var errorDetail: String? = null

    /**
     * Null until the first mapped list, which lets the empty checks below tell the first load from
     * later updates.
     */
    internal val instrumentsState = MutableStateFlow<List<InstrumentBase>?>(null)
    private val selectedFilterState = MutableStateFlow<ChipModel?>(null)
    internal val mutableCollection = MutableLiveData<QualeNoViewState>()
    val collectionData: LiveData<QualeNoViewState> = mutableCollection
    private val mutableTypes = MutableLiveData<List<ChipModel>>()
    val types: LiveData<List<ChipModel>> = mutableTypes
    private val mutableEmptyEvent = SingleLiveEvent<Unit?>()
    val emptyEvent: SingleLiveEvent<Unit?> = mutableEmptyEvent
    private val mutableContentState = MutableLiveData(ContentState.INITIALIZED)
    val contentState = mutableContentState
    /**
     * Compared with chip types, not instrument ids, when the first chip is chosen.
     */
    var selectedInstrumentId: String? = null
    var selectedIndex: Int? = null

    /**
     * A null chip shows every instrument. filterNotNull keeps anything from being emitted before
     * the first list, and distinctUntilChanged skips an equal result, for example when the same
     * chip is picked again.
     */
    val filteredInstrumentsLiveData: LiveData<List<InstrumentBase>> =
        combine(
            instrumentsState,
            selectedFilterState
        ) { instruments, filter ->
            instruments?.filter { filter == null || it.instrType == filter.type }
        }
            .filterNotNull()
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    fun loadQualeNo() {
        // Returns without loading or changing any state while networkChecker reports isExpanded.
        if (networkChecker.isExpanded) return

        viewModelScope.launch {
            // Failures become null, cancellation is passed on
            val result = try {
                Result.success(repository.load(collectionCode, collectionName))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            val collectionData = result.getOrNull()
            if (collectionData != null) {
                startUpdatingInstrumentList(collectionData)
            } else {
                // The event name falls back to collectionName because the header is not set yet;
                // if both are null, nothing is logged.
                contentState.value = ContentState.LOADED
                (currentCollectionName() ?: collectionName)?.let {
                    messenger.logEventWithParam(
                        it,
                        errorDetail
                    )
                }
            }
        }
    }

    private fun startUpdatingInstrumentList(collectionData: QualeNoModel) {
        viewModelScope.launch {
            // Each emission of the stream is handled in turn for as long as this coroutine lives.
            collectionData.instrumentList.collect instruments@{ instruments ->
                if (instruments.isEmpty()) {
                    // An empty list matters only when nothing has been shown yet; later empty
                    // lists are ignored and the current list stays.
                    if (instrumentsState.value.isNullOrEmpty()) {
                        contentState.value = ContentState.LOADED
                        // Stop collecting: there is nothing to show
                        cancel()
                        (currentCollectionName() ?: collectionName)?.let {
                            // This still runs after cancel(), because cancellation only takes
                            // effect at the next suspension point.
                            messenger.logEventWithParam(
                                it,
                                errorDetail
                            )
                        }
                    }
                    return@instruments
                }
                if (instrumentsState.value.isNullOrEmpty()
                    && instruments.firstOrNull()?.instrumentComposite == null
                    && instruments.firstOrNull()?.percentChange == null
                ) {
                    // Fires once when the first list carries neither composite data nor percent
                    // change on its first item; observers get a null Unit.
                    mutableEmptyEvent.value = null
                }
                // This may keep the current list; see the check inside.
                updateInstruments(instruments, collectionData.type)
                // The header, default chip and chips are set only on the first non-empty emission.
                // For example, with chip types [A, B, C] and selectedInstrumentId "B", index 1 is
                // chosen; with "Z", indexOfFirst gives -1 and index 0 is used. An empty chip list
                // gives index 0 and no filter.
                if (mutableCollection.value == null) {
                    mutableCollection.value = collectionMapper.convert(collectionData)

                    // Init default instrument: the selected one or the first one
                    collectionData.chips?.let { chips ->
                        val filterIndex = chips
                            .indexOfFirst { it.type == selectedInstrumentId }
                            .takeIf { it != -1 }
                            ?: 0

                        selectedIndex = filterIndex
                        selectedFilterState.value = chips.getOrNull(filterIndex)

                        mutableTypes.value = chips
                    }
                }
                // Set after every non-empty emission, even when the list was kept.
                mutableContentState.value = ContentState.UPDATED
            }
        }
    }

    /**
     * Подготовить инструменты для формирования подсписков по категориям (инструментам)
     */
    private suspend fun updateInstruments(instruments: List<QualeNoInstrument>, collectionName: String) {
        // Check if current instruments has better data as we have, and prevent replacing
        if (!instrumentsState.value.isNullOrEmpty()
            && !instruments.all { it.instrumentComposite != null || it.percentChange != null }
        ) {
            // For example, a new list of three where one item has both fields null is dropped
            // while a list is shown.
            return
        }
        // The profile is fetched again for each accepted list and paired with every instrument.
        val surveyState = instrumentsLoader.fetchProfile()
        // The collection type chooses the mapper: "UPS_DOWNS" uses upsDownsMapper, and any other
        // type uses instrumentMapper.
        instrumentsState.value = when (collectionName) {
            "UPS_DOWNS" -> upsDownsMapper.convertAll(instruments.map { surveyState to it }) as List<InstrumentBase>
            else -> instrumentMapper.convertAll(instruments.map { surveyState to it }) as List<InstrumentBase>
        }
    }

    /**
     * Stays null until the header is set on the first non-empty emission.
     */
    internal fun currentCollectionName() = mutableCollection.value?.type

    /** Shows only the instruments of the chip's type; the chip's position is kept for the screen. */
    fun checkChip(chip: ChipModel) {
        // Becomes null when the chip is not among the current chips, but the filter below is still
        // applied.
        selectedIndex = mutableTypes.value?.indexOf(chip)?.takeIf { it >= 0 }
        selectedFilterState.value = chip
    }
}
