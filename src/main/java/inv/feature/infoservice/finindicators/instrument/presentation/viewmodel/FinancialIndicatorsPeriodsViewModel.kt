/*
 * Fetches the financial indicators for an instrument and regroups them into a per-indicator
 * history of periods, published through indicatorsLiveData. The repository groups the fetched data
 * into sections. The INCREASE section is not shown on its own: each of its items is attached as a
 * delta to the matching item in the other sections. Every item is kept, estimates included, and
 * appended to the list for its indicator key in the order met. A fetch failure is sent once
 * through errorEvent instead.
 */
package inv.feature.infoservice.finindicators.instrument.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import indicators.IndicatorSectionState
import indicatorsdomain.FinancialIndicatorsRepository
import ralverel.data.Indicator
import ralverel.data.SectionData
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.infoservice.finindicators.api.domain.model.Section
import inv.feature.infoservice.finindicators.instrument.presentation.model.IndicatorPeriodViewState
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class FinancialIndicatorsPeriodsViewModel(
    private val repository: FinancialIndicatorsRepository
) : ViewModel() {

    /**
     * The insertion order follows the section order from groupIndicators, then the item order
     * within each section.
     */
    val indicatorsLiveData = MutableLiveData<LinkedHashMap<IndicatorSectionState, ArrayList<IndicatorPeriodViewState>>>()
    val errorEvent = SingleLiveEvent<Throwable>()

    fun loadFinancialIndicators(ident: String) {
        viewModelScope.launch {
            runCatching { repository.getFinancialIndicator(ident) }
                .onSuccess {
                    val indicators =
                        linkedMapOf<IndicatorSectionState, ArrayList<IndicatorPeriodViewState>>()

                    val sectionsMap = repository.groupIndicators(it)

                    // Only the first INCREASE section is used. With none, the key and the item
                    // list are null, and every delta below stays null.
                    val increaseSectionKey =
                        sectionsMap.keys.find { it.section == Section.INCREASE }
                    val increaseItemsList = sectionsMap[increaseSectionKey]

                    val sectionsWithoutDelta: LinkedHashMap<SectionData, List<Indicator>> =
                        sectionsMap.filterKeys { key -> key != increaseSectionKey } as LinkedHashMap

                    // A delta item matches when its period is equal and its systemName, minus the
                    // last character, contains the item's systemName, ignoring case. For example,
                    // "RevenueX" is cut to "Revenue", which matches an item named "revenue".
                    sectionsWithoutDelta.forEach { (sectionKey, itemsList) ->

                        itemsList.forEach { item ->
                            val matchingPeriodInsideDelta = increaseItemsList?.find { deltaItem ->
                                deltaItem.period == item.period &&
                                        deltaItem.systemName.substring(
                                            0,
                                            deltaItem.systemName.length - 1
                                        ).contains(item.systemName, ignoreCase = true)
                            }

                            val deltaValue = matchingPeriodInsideDelta?.value
                            val deltaValueType = matchingPeriodInsideDelta?.type
                            val deltaValueMessage = matchingPeriodInsideDelta?.valueMessage

                            val indicatorViewState = IndicatorPeriodViewState(
                                item.period,
                                item.isEstimate,
                                item.value,
                                item.valueMessage,
                                item.type,
                                deltaValue,
                                deltaValueMessage,
                                deltaValueType,
                                item.chartValue,
                                item.chartType,
                                true
                            )

                            // Items that build an equal key share one list, so the several periods
                            // of an indicator gather under a single entry.
                            val key = IndicatorSectionState(item.indicatorName, sectionKey, item.systemName)
                            val listForKey = indicators[key]
                            if (listForKey != null) {
                                listForKey.add(indicatorViewState)
                            } else {
                                indicators[key] = arrayListOf(indicatorViewState)
                            }
                        }

                    }

                    // viewModelScope runs on the main dispatcher, so setting the value directly is
                    // allowed here.
                    indicatorsLiveData.value = indicators
                }
                .onFailure { exception ->
                    errorEvent.value = exception
                }
        }
    }
}
