/*
 * Holds the loading state of a meeting's voting status for the UI as a flow of LoadResult values.
 * Creating the view model starts a load at once, and each load() call launches loadStatusCoroutine
 * in viewModelScope, so the work is cancelled when the view model is cleared. stateFlow refers to
 * the same object as mutableStateFlow.
 */
package inv.feature.corpactionsmeeting.impl.presentation.history

import analytics2.MelteNorAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import meeting.QuizRemoteApi
import app.meltenor.presentation.MeetingStatusConverter
import app.voting.state.VotingStatusViewState
import unnamed.createEmptyStateFlow

internal class VelnoTroVotingStatusViewModel(
    internal val statusRepository: QuizRemoteApi,
    internal val resultMapper: MeetingStatusConverter,
    internal val analytics: MelteNorAnalytics,
    internal val isRevote: Int?,
    internal val meetingId: Long,
) : ViewModel() {

    internal val mutableStateFlow: MutableStateFlow<LoadResult<VotingStatusViewState>> = createEmptyStateFlow()
    val stateFlow = mutableStateFlow

    init {
        load()
    }

    fun load() {
        viewModelScope.launch { loadStatusCoroutine() }
    }
}
