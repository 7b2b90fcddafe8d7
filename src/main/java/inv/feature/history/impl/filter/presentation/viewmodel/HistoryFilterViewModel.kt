/*
 * Builds the filter groups for the history filter screen from the pending filter held by the
 * interactor's store, and rebuilds them each time that pending filter changes. Each group's title
 * summarises its current selection. Because the flow starts eagerly in viewModelScope with an
 * empty list, the titles are computed before any observer collects. Taps are sent out as one-shot
 * events, and applyFilter promotes the pending filter to the applied one.
 */
package inv.feature.history.impl.filter.presentation.viewmodel

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.history.api.domain.filter.HistoryFilteringType
import inv.network.entity.agreement.Agreement
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.history.analytics.HistoryAnalyticsListener
import m20.FilterItem
import app.history5.HistoryFilter
import interactor.HistoryFilterInteractor
import ru.melrano.investor.R
import app.history.labels.HistoryFilterLabels

class HistoryFilterViewModel(
    @JvmField internal val repository: HistoryFilterInteractor,
    private val resources: Resources,
    private val agreement: Agreement?,
    private val config: HistoryAnalyticsListener
) : ViewModel() {

    /**
     * Read once at construction and used as the title of every group whose selection is empty.
     */
    private val allLabel = resources.getString(R.string.all)

    val filterItems = repository.filterStore.pendingFilterFlow
        .filterNotNull()
        .map { filter: HistoryFilter ->

            val isSingleAgreement = agreement == null
            // When no agreement is passed, accounts are requested without an agreement number, and
            // the account group is offered.
            val accountsResult = repository.getAvailableAccounts(
                agreement?.agreementNumber
            )
            // The market filter is offered only when the accounts span more than one market
            val accountSingleResult = when (accountsResult) {
                is InvestorResult.Success -> InvestorResult.Success(
                    accountsResult.code,
                    accountsResult.data.distinctBy { it.marketType }.size > 1,
                )
                is InvestorResult.Loading -> InvestorResult.Loading(
                    accountsResult.data?.let { accounts -> accounts.distinctBy { it.marketType }.size > 1 },
                )
                is InvestorResult.Error -> accountsResult
            }
            // For example, accounts on markets A, A and B give two distinct markets, so the result
            // is true. A null result, as from Loading without data, counts as true, so the market
            // group stays offered.
            val isAccountSingle = accountSingleResult.getData() ?: true

            val filterMap = filter.toFilterMap()

            // The order of insertion here sets the display order: operation type, then account,
            // then market.
            val availableTypes = mutableListOf<HistoryFilteringType>()
            availableTypes.add(HistoryFilteringType.OPERATION_TYPE)
            if (isSingleAgreement) {
                availableTypes.add(HistoryFilteringType.ACCOUNT)
            }
            if (isAccountSingle) {
                availableTypes.add(HistoryFilteringType.MARKET)
            }

            // A group appears only if it is allowed above and also has an entry in the filter map;
            // types missing from the map are dropped.
            return@map availableTypes.mapNotNull { type -> filterMap[type]?.let { type to it } }
                .map { entry ->
                    val type = entry.first
                    val set = entry.second
                    val item = FilterItem(
                        type = type,
                        title = when {
                            // Title rule: an empty set shows the "all" label, one value shows that
                            // value's own label, and three values show the selected-amount format
                            // with 3.
                            set.isEmpty() -> allLabel
                            set.size == 1 -> set.first().let { item ->
                                HistoryFilterLabels.getLabel(type, item, resources)
                            }
                            else -> {
                                resources.getString(R.string.selected_amount_format, set.size)
                            }
                        }
                    )
                    return@map item
                }

        }
        .stateIn(initialValue = emptyList(), scope = viewModelScope, started = SharingStarted.Eagerly)

    /**
     * Each tap is delivered once to the observers of the exposed event.
     */
    private val filterTypeEvent = SingleLiveEvent<HistoryFilteringType>()
    val filterTypeLiveData = filterTypeEvent

    private val resetEvent = SingleLiveEvent<Unit>()
    val resetLiveData = resetEvent

    /** Opens the dialog of the tapped filter group. */
    fun onFilterClicked(type: HistoryFilteringType) {
        filterTypeEvent.value = type
    }

    /** The edited filter becomes the one that the history list shows. */
    fun applyFilter() {
        repository.filterStore.applyPendingFilter()
    }

}
