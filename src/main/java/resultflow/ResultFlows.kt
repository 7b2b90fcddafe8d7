package resultflow

import app.result2.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow

/** Puts the loaded value into the result state as a success. */
fun <T> setLoaded(value: T, state: MutableStateFlow<LoadResult<T>>) {
    state.value = LoadResult(value)
}
