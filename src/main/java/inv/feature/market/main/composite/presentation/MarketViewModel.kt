/*
 * Loads the composite market screen from CompositeResponseSource and publishes it as a
 * CompositeUiState flow. The init block starts the first load, so a collector gets data without
 * asking for it. Each reload launches a new coroutine in viewModelScope, so overlapping calls each
 * write their own result, and the one that finishes last wins.
 */
package inv.feature.market.main.composite.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.composite.CompositeUiState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import market.dynamic.CompositeResponseSource

class MarketViewModel(
    private val repository: CompositeResponseSource
) : ViewModel() {

    /**
     * Same value as the state reload writes first, so the starting state and every restart look
     * identical.
     */
    private val mutableState: MutableStateFlow<CompositeUiState> =
        MutableStateFlow(CompositeUiState(null, emptyList(), 0, true, null, true))

    val state: MutableStateFlow<CompositeUiState> = mutableState

    init {
        reload()
    }

    fun reload() {
        viewModelScope.launch {
            // A retry after an error, or a refresh over loaded data, passes back through this
            // starting state before new content arrives.
            mutableState.value = CompositeUiState(null, emptyList(), 0, true, null, true)
            // Cancellation is rethrown so the coroutine stops instead of showing an error
            val result = try {
                Result.success(repository.fetch())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // The three states differ only in the screen data and sections, the fourth flag (true
            // before the fetch, false after it) and the error slot.
            result
                .onSuccess { response ->
                    mutableState.value = CompositeUiState(
                        response.screenData,
                        response.sections,
                        0,
                        false,
                        null,
                        true
                    )
                }
                .onFailure { error ->
                    mutableState.value = CompositeUiState(null, emptyList(), 0, false, error, true)
                }
        }
    }
}
