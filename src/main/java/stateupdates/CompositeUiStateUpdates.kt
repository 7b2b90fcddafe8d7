package stateupdates

import app.composite.CompositeUiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Partial updates of a composite screen's state: each keeps the screen and its sections.
 */

/** Shows the loading indicator and drops an earlier error. */
fun MutableStateFlow<CompositeUiState>.updateLoading() {
    value = value.copy(isLoading = true, exception = null)
}

/** Stops loading and shows the error over the current content. */
fun MutableStateFlow<CompositeUiState>.updateError(error: Throwable) {
    value = value.copy(isLoading = false, exception = error)
}

/** Stops the loading indicator and leaves everything else as it is. */
fun MutableStateFlow<CompositeUiState>.updateFinishLoading() {
    value = value.copy(isLoading = false)
}
