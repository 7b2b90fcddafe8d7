package unnamed

import app.result2.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Screen states that start as Loading.
 */
object StateFlowFactory {

    fun <T> create(): MutableStateFlow<LoadResult<T>> = MutableStateFlow(LoadResult(LoadResult.Loading))
}
