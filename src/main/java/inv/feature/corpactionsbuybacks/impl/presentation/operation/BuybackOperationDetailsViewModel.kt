package inv.feature.corpactionsbuybacks.impl.presentation.operation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.operation.details.OperationDetailsAction
import app.operation.details.OperationDetailsViewState
import app.profile.data.ProfileRepository
import app.result2.LoadResult
import history.meltenor.MelteNorHistoryConverter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import logging.Logger2
import ui.logging.AnalyticsListener

/**
 * The buyback operation's details and its cancellation ([BuybackOperationDetailsFragment]). The
 * loading and cancelling themselves are in BuybackOperationDetailsViewModelCoroutines.
 */
internal class BuybackOperationDetailsViewModel(
    accountRepository: ProfileRepository,
    melteNorHistoryConverter: MelteNorHistoryConverter,
    analyticsListener: AnalyticsListener,
) : ViewModel() {

    /** What the screen shows: the operation's details, loading or a failure. */
    data class State(val details: LoadResult<OperationDetailsViewState>)

    val repository: ProfileRepository = accountRepository
    val mapper: MelteNorHistoryConverter = melteNorHistoryConverter
    val analytics = BuybackOperationAnalytics(analyticsListener)

    val detailsState = MutableStateFlow<LoadResult<OperationDetailsViewState>>(LoadResult(LoadResult.Loading))
    val details: Flow<LoadResult<OperationDetailsViewState>> = detailsState

    val state: StateFlow<State> = detailsState
        .map { State(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, State(detailsState.value))

    val cancelState = MutableStateFlow<LoadResult<Unit>>(LoadResult(Unit))
    val cancelResult: Flow<LoadResult<Unit>> = cancelState

    val actionChannel = Channel<OperationDetailsAction>(Channel.BUFFERED)
    val actions: Flow<OperationDetailsAction> = actionChannel.receiveAsFlow()

    /** The details shown now, or null while they load or after a failure. */
    private fun currentDetails(): OperationDetailsViewState? =
        detailsState.value.value.takeIf { LoadResult.isSuccess(it) } as OperationDetailsViewState?

    /** Nothing has been paid for the order yet, so cancelling it costs no commission. */
    fun isNotPaid(): Boolean = currentDetails()?.isCancellationCommissionZero ?: true

    /** The commission withheld when an order already paid is cancelled, formatted. */
    fun paidAmount(): String = currentDetails()?.cancellationCommission.orEmpty()

    /** The cancellation commission that the cancel screen shows. */
    fun getCancelReason(): String = currentDetails()?.cancellationCommission.orEmpty()

    fun Throwable.reportError() {
        Logger2.root.report(this)
    }
}
