/*
 * Holds the load state of a voting result screen and starts loading as soon as the ViewModel is
 * built; `state` exposes the same flow object as `stateFlow`, and `load()` runs `loadResult()`
 * inside `viewModelScope`.
 */
package inv.feature.corpactionsmeeting.impl.presentation.result

import analytics2.MelteNorAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import meltenor.status.MelteNorScreenMapper
import app.voting.state2.VotingStateStore
import unnamed.CommonUtils2
import voting.VotingResultViewState

internal class VelnoTroVotingResultViewModel(
    internal val repository: VotingStateStore,
    internal val useCase: MelteNorScreenMapper,
    internal val formatter: MelteNorAnalytics,
    internal val isFinished: Boolean,
) : ViewModel() {

    internal val stateFlow = CommonUtils2.createEmptyStateFlow<VotingResultViewState>()
    val state: MutableStateFlow<LoadResult<VotingResultViewState>> = stateFlow

    /**
     * Loading starts at construction, so collectors of `state` can see a result without calling
     * `load()` themselves.
     */
    init {
        load()
    }

    fun load() {
        // The coroutine belongs to `viewModelScope`, so it is cancelled when the ViewModel is
        // cleared; each call to `load()` starts another one without stopping the previous one.
        viewModelScope.launch {
            loadResult()
        }
    }
}
