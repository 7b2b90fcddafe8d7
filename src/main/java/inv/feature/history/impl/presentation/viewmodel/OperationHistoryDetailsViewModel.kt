/*
 * Backs an operation details screen. It looks up an operation by id through the interactor,
 * converts it with the mapper and publishes the result on detailsFlow. Cancel results go to
 * cancelFlow. Logo and repeat clicks look the operation up again and emit it on their shared
 * flows. The init collector applies operationUpdates only while detailsFlow holds details whose
 * operationId matches the update, so a matching load must succeed first.
 */
package inv.feature.history.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.history.api.domain.model.Operation
import inv.feature.history.impl.models.presentation.OperationDetailsFragmentViewState
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import portfolios.ReadyPortfoliosChecker
import interactor.OperationsHistoryInteractor
import operationdetails.OperationDetailsMapper
import historydata.HistoryRepository

internal class OperationHistoryDetailsViewModel(
    private val historyInteractor: OperationsHistoryInteractor,
    private val viewStateConverter: OperationDetailsMapper,
    internal val resourceProvider: ReadyPortfoliosChecker
) : ViewModel() {

    /**
     * Starts as Loading with no data, so the screen shows loading until loadOperationDetails
     * finishes.
     */
    private val detailsState: MutableStateFlow<InvestorResult<OperationDetailsFragmentViewState>> = MutableStateFlow(InvestorResult.Loading(null))
    val detailsFlow: StateFlow<InvestorResult<OperationDetailsFragmentViewState>> = detailsState.asStateFlow()

    /**
     * Also starts as Loading(null), and cancelOrder resets it to that value before each attempt.
     */
    private val cancelState: MutableStateFlow<InvestorResult<Operation>> = MutableStateFlow(InvestorResult.Loading(null))
    val cancelFlow: StateFlow<InvestorResult<Operation>> = cancelState.asStateFlow()

    /**
     * With no replay or buffer, a click emitted while nothing collects is dropped.
     */
    private val instrumentLogoClicks: MutableSharedFlow<Operation> = MutableSharedFlow()
    val instrumentLogoClickFlow: SharedFlow<Operation> = instrumentLogoClicks

    private val repeatButtonClicks: MutableSharedFlow<Operation> = MutableSharedFlow()
    val repeatButtonClickFlow: SharedFlow<Operation> = repeatButtonClicks

    init {
        viewModelScope.launch {
            // Refresh the shown details whenever the displayed operation is updated
            historyInteractor.operationUpdates.collect { operation ->
                val currentDetails = detailsFlow.value.getData()
                // Updates for other operations are ignored; with id "A" shown, an update for "B"
                // leaves the state unchanged.
                if (currentDetails != null &&
                    currentDetails.operationId == operation.id
                ) {
                    updateDetailsState(InvestorResult.Success(operation))
                }
            }
        }
    }

    private fun updateDetailsState(result: InvestorResult.Success<Operation>) {
        val state = viewStateConverter.convert(result.data)
        // Keeps the code from the interactor's result and replaces the data with the converted
        // view state.
        detailsState.value = InvestorResult.Success(result.code, state)
    }

    fun loadOperationDetails(id: String) {
        viewModelScope.launch {
            // Error is passed through unchanged because it carries no operation to convert, while
            // Loading keeps converted partial data when it has any.
            detailsState.value = when (val result = historyInteractor.findOperation(id)) {
                is InvestorResult.Success -> InvestorResult.Success(result.code, viewStateConverter.convert(result.data))
                is InvestorResult.Error -> result
                is InvestorResult.Loading -> InvestorResult.Loading(result.data?.let { viewStateConverter.convert(it) })
            }
        }
    }

    fun onInstrumentLogoClick(id: String) {
        viewModelScope.launch {
            // Error emits nothing, and so does Loading without data; the same rules apply to the
            // repeat button below.
            when (val result = historyInteractor.findOperation(id)) {
                is InvestorResult.Success -> instrumentLogoClicks.emit(result.data)
                is InvestorResult.Loading -> result.data?.let { instrumentLogoClicks.emit(it) }
                is InvestorResult.Error -> Unit
            }
        }
    }

    fun onRepeatButtonClick(id: String) {
        viewModelScope.launch {
            when (val result = historyInteractor.findOperation(id)) {
                is InvestorResult.Success -> repeatButtonClicks.emit(result.data)
                is InvestorResult.Loading -> result.data?.let { repeatButtonClicks.emit(it) }
                is InvestorResult.Error -> Unit
            }
        }
    }

    fun cancelOrder(id: String) {
        // Set before launching, so collectors see loading as soon as the call is made.
        cancelState.value = InvestorResult.Loading(null)
        viewModelScope.launch {
            val result = historyInteractor.cancelOperation(id)
            // Only a successful cancel refreshes the details. A failure still reaches cancelFlow
            // and leaves the details untouched.
            if (result is InvestorResult.Success) {
                updateDetailsState(result)
            }
            // Assigned after the details update, so cancelFlow observers find the refreshed
            // details already published.
            cancelState.value = result
        }
    }
}
