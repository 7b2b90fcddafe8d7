/*
 * Loads the financial indicators for an instrument once and turns them into a flat list of
 * DetailItem rows, published as a LoadResult through uiState. For each section except INCREASE,
 * the list holds a header row and then one value row for the latest non-estimate period of each
 * indicator. That row carries the matching INCREASE item as its delta. When the source is SIR, an
 * authors row closes the list. The first successful result is also sent through dataEvents while
 * isScreenActive is set, and lastData then blocks any further loads.
 */
package inv.feature.infoservice.finindicators.instrument.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.config.availability.AvailabilityProvider
import flows.emitState
import indicators.DetailItem
import indicators.IndicatorHeaderViewState
import indicators.IndicatorValueViewState
import indicators.IndicatorsAuthorsViewState
import indicatorsdomain.FinancialIndicatorsRepository
import ralverel.data.FinancialIndicator
import ralverel.data.HintData
import ralverel.data.Indicator
import ralverel.data.SectionData
import inv.feature.infoservice.finindicators.api.domain.model.FinancialIndicatorSource
import inv.feature.infoservice.finindicators.api.domain.model.Section
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import inv.feature.instrument.data.api.domain.isAnyActionAvailableForSection
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.result2.LoadResult
import app.resources.ResourceText as ResourceManager
import app.analytics11.SectionVisibility
import app.info.toggle.InfoFeatureToggles

/**
 * Загрузка финансовых показателей и объединение в список экранных моделей.
 * @see IndicatorValueViewState
 */
class InstrumentDetailIndicatorsViewModel(
    private val repository: FinancialIndicatorsRepository,
    private val contentStore: AvailabilityProvider,
    private val resourceManager: ResourceManager,
    private val connectionInteractor: ConnectionInteractor,
    private val stateHolder: SectionVisibility,
    /** The info service's toggles; the authors row shows its disclaimer link when they allow it. */
    val infoFeatureToggles: InfoFeatureToggles
) : ViewModel() {
    /**
     * Starts in Loading, so collectors see a loading state before any call to
     * loadFinancialIndicators.
     */
    private val uiStateFlow =
        MutableStateFlow<LoadResult<List<DetailItem>>>(LoadResult(LoadResult.Loading))
    /**
     * It exposes the mutable flow itself, not a read-only view.
     */
    val uiState = uiStateFlow

    /**
     * Read from the availability content under "elrano" → "info". It is null when any level is
     * missing or when the title or description is absent. LazyThreadSafetyMode.NONE does no
     * locking on first access.
     */
    val hintData: HintData? by lazy(LazyThreadSafetyMode.NONE) {
        contentStore.getContent()["elrano"]
            ?.asMap()
            ?.get("info")
            ?.asMap()
            ?.let {
                val title = it["title"]?.asText() ?: return@let null
                val description =
                    it["description"]?.asText() ?: return@let null
                HintData(title, description)
            }
    }

    /**
     * Set after the first successful fetch. From then on loadFinancialIndicators returns at once,
     * so the data is never refetched in this view model.
     */
    var lastData: FinancialIndicator? = null
    /**
     * Set from outside. It decides whether the first fetched result is emitted on dataEvents.
     */
    var isScreenActive = false
    /**
     * Becomes true only at the moment that first result is actually emitted.
     */
    var initialDataEmitted = false
    /**
     * With replay 0, a value emitted while no collector is subscribed is lost. The single extra
     * buffer slot lets tryEmit succeed without suspending when collectors are present.
     */
    internal val mutableDataEvents = MutableSharedFlow<FinancialIndicator>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val dataEvents = mutableDataEvents.asSharedFlow()

    /**
     * Evaluated once, when the view model is created.
     */
    val isAnyActionAvailable = stateHolder.isAnyActionAvailableForSection(
        InstrumentScreenSection.FINANCIAL_INDICATORS
    )

    fun loadFinancialIndicators(ident: String) {
        if (lastData != null) {
            return
        }

        uiStateFlow.value = LoadResult(LoadResult.Loading)
        // When offline, the failure state is published through emitState and no fetch is started.
        if (connectionInteractor.status == ConnectionInteractor.InternetStatus.UNAVAILABLE) {
            emitState(LoadResult.Failure(ConnectionUnavailableException()), uiStateFlow)
            return
        }

        viewModelScope.launch {
            runCatching { repository.getFinancialIndicator(ident) }
                .map { data ->
                    if (lastData == null && isScreenActive) {
                        mutableDataEvents.tryEmit(data)
                        initialDataEmitted = true
                    }
                    lastData = data

                    return@map buildList {
                        val sectionsMap = repository.groupIndicators(data)

                        val increaseSectionKey =
                            sectionsMap.keys.find { it.section == Section.INCREASE }
                        val increaseItemsList = sectionsMap[increaseSectionKey]

                        val sectionsWithoutIncrease: LinkedHashMap<SectionData, List<Indicator>> =
                            sectionsMap.filterKeys { key -> key != increaseSectionKey } as LinkedHashMap

                        sectionsWithoutIncrease.forEach { (sectionKey, itemsList) ->
                            add(IndicatorHeaderViewState(sectionKey))

                            // Keeps a non-estimate item only if no other non-estimate item with
                            // the same systemName has a greater period. For example, with periods
                            // 1 and 2 as actuals and 3 as an estimate, only period 2 remains. Two
                            // actuals with the same latest period are both kept.
                            val actualPeriodItems = itemsList.filter { item ->
                                // проверяем, есть ли в списке более новый период
                                val newestPeriodExists =
                                        itemsList.any { otherPeriod ->
                                            !otherPeriod.isEstimate &&
                                                    item.systemName == otherPeriod.systemName &&
                                                    item.period < otherPeriod.period
                                        }

                                return@filter !item.isEstimate && !newestPeriodExists
                            }

                            actualPeriodItems
                                .forEach { item ->
                                    val matchingPeriodInsideDelta =
                                        increaseItemsList?.find { deltaItem ->
                                            deltaItem.period == item.period &&
                                                    deltaItem.systemName.substring(
                                                        0,
                                                        deltaItem.systemName.length - 1
                                                    ).contains(item.systemName, ignoreCase = true)
                                        }

                                    val deltaValue = matchingPeriodInsideDelta?.value
                                    val deltaValueType = matchingPeriodInsideDelta?.type
                                    val deltaValueMessage = matchingPeriodInsideDelta?.valueMessage
                                    // The count runs over the whole section, estimates included.
                                    // One actual plus one estimate gives 2, so the flag is true.
                                    val hasMultiplePeriods =
                                        itemsList.count { otherItem ->
                                            otherItem.systemName == item.systemName
                                        } != 1
                                    add(
                                        IndicatorValueViewState(
                                            item.indicatorName,
                                            item.description,
                                            item.value,
                                            item.valueMessage,
                                            item.type,
                                            deltaValue,
                                            deltaValueMessage,
                                            deltaValueType,
                                            sectionKey,
                                            item.systemName,
                                            hasMultiplePeriods,
                                            data.source,
                                            data.isin,
                                            data.ticker
                                        )
                                    )
                                }
                        }

                        // The authors row is added after all sections, so it is always the last
                        // row.
                        if (data.source == FinancialIndicatorSource.SIR) {
                            add(
                                IndicatorsAuthorsViewState(data.analysts.map { it.name })
                            )
                        }
                    }
                }
                .onSuccess { indicators ->
                    uiStateFlow.value = LoadResult(indicators)
                }
                .onFailure { exception ->
                    uiStateFlow.value = LoadResult(LoadResult.Failure(exception))
                }
        }
    }

}
