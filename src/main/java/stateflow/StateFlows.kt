package stateflow

import app.result2.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow

/** Puts the failure into the result state. */
fun <T> setFailure(failure: LoadResult.Failure, state: MutableStateFlow<LoadResult<T>>) {
    state.value = LoadResult(failure)
}
