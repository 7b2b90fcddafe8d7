/*
 * Loads a voting state from VotingStateStore when created and maps it through
 * MelteNorStatusDetailsMapper into a LoadResult state flow. Separately, it submits a
 * ConfirmationSummary through the Fetcher. Submission outcomes reach the screen as one-shot
 * effects on a channel. OK or DECLINED sends a fragment result and then navigates to the result
 * screen, while errors show a snackbar. While a submission runs, the state is Loading and the
 * previous state waits in lastState, which showMessage restores, so showMessage relies on
 * confirmVoting having stored it first.
 */
package inv.feature.corpactionsmeeting.impl.presentation.confirmation

import analytics2.MelteNorAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.Fetcher
import inv.feature.corpactionsmeeting.impl.presentation.VelnoTroVotingResultScreen
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import meltenor.status.cells.MelteNorStatusDetailsMapper
import app.velnotro.meeting2.ConfirmationViewState
import app.velnotro.meeting2.MeetingEffect
import app.meltenor.participate.MelteNorParticipateEntity
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus
import results.toLoadResult
import ru.melrano.investor.R
import app.confirmation.ConfirmationSummary
import app.clicks2.ResourceText
import unnamed.CommonUtils2
import app.voting.state2.VotingStateStore

internal class VelnoTroConfirmationViewModel(
    private val dataSource: VotingStateStore,
    private val submitter: Fetcher,
    private val mapper: MelteNorStatusDetailsMapper,
    internal val analytics: MelteNorAnalytics,
) : ViewModel() {

    /**
     * Holds the last loaded state, or null when loading failed or the store returned null.
     */
    internal var confirmation: ConfirmationSummary? = null

    private var lastState: LoadResult<ConfirmationViewState>? = null

    private val state: MutableStateFlow<LoadResult<ConfirmationViewState>> = CommonUtils2.createEmptyStateFlow()

    val uiState = state

    /**
     * A default Channel has no buffer, so send suspends until the collector takes the effect, and
     * receiveAsFlow hands each effect to a single collector.
     */
    private val events = Channel<MeetingEffect>()

    val eventFlow = events.receiveAsFlow()

    init {
        load()
    }

    internal fun load() {
        viewModelScope.launch {
            state.value = LoadResult(LoadResult.Loading)
            val result = try {
                // requireNotNull turns a null from the store into a failure, so the screen shows
                // an error instead of mapping null.
                Result.success(requireNotNull(dataSource.getState()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            confirmation = result.getOrNull()
            // Mapping runs only on success, and a failure passes unchanged to toLoadResult.
            val mapResult = result.map {
                ConfirmationViewState(mapper.convert(it))
            }
            state.value = mapResult.toLoadResult()
        }
    }

    fun confirmVoting(
        summary: ConfirmationSummary
    ) {
        viewModelScope.launch {
            // remembered so that it can be restored when an error is shown
            lastState = state.value
            state.value = LoadResult(LoadResult.Loading)
            val applyResult = try {
                Result.success(submitter.fetch(summary))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // A Result is either success or failure, so exactly one of these two branches runs.
            if (applyResult.isSuccess) {
                processConfirmationStatus(applyResult.getOrThrow())
            }
            if (applyResult.isFailure) {
                showMessage(ResourceText.ResIdText(R.string.ca_confirmation_common_error))
            }
        }
    }

    private suspend fun processConfirmationStatus(status: MelteNorParticipateEntity) {
        when (status.status) {
            CorpActionOrderStatus.OK -> {
                sendResult(true)
                events.send(MeetingEffect.NextScreen(VelnoTroVotingResultScreen(true)))
            }

            CorpActionOrderStatus.DECLINED -> {
                sendResult(false)
                events.send(MeetingEffect.NextScreen(VelnoTroVotingResultScreen(false)))
            }

            CorpActionOrderStatus.ERROR -> {
                // An ERROR with message "x" shows "x" as plain text, and a null message falls back
                // to the common error string.
                val errorText = status.message?.let {
                    ResourceText.PlainText(it)
                } ?: ResourceText.ResIdText(R.string.ca_confirmation_common_error)
                showMessage(errorText)
            }

            CorpActionOrderStatus.UNKNOWN -> {
                showMessage(ResourceText.ResIdText(R.string.ca_confirmation_common_error))
            }
        }
    }

    private suspend fun sendResult(isConfirmSuccess: Boolean) {
        // This runs before the NextScreen effect, so the collector receives the result before
        // navigating.
        events.send(MeetingEffect.SetFragmentListenerResult(map = mapOf("is_confirmation_success" to isConfirmSuccess)))
    }

    private suspend fun showMessage(message: ResourceText) {
        // lastState is always set here, because showMessage is reached only from confirmVoting
        // after it stored the state.
        state.value = requireNotNull(lastState)
        events.send(MeetingEffect.ShowSnackbar(message))
    }
}
