package ui.loading

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The LoadingStateSource that the login module builds (StatelessObjects8): it starts not loading,
 * and retry() marks it loading again.
 */
class MutableLoadingStateSource : LoadingStateSource {
    private val state = MutableStateFlow(false)

    override fun loadingState(): StateFlow<Boolean> = state.asStateFlow()

    override fun retry() {
        state.value = true
    }
}
