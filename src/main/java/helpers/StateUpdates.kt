package helpers

import app.result2.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Publishes a screen state's next value: a loaded value, LoadResult.Loading or a LoadResult.Failure.
 */
object StateUpdates {

    fun <T> emitState(value: Any?, state: MutableStateFlow<LoadResult<T>>) {
        state.value = LoadResult(value)
    }
}
