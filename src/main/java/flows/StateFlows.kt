package flows

import app.result2.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Puts a state into a flow that holds a load result.
 */
object StateFlows {

    /** Publishes the failure as the flow's load result. */
    fun <T> update(failure: LoadResult.Failure, flow: MutableStateFlow<LoadResult<T>?>) {
        flow.value = LoadResult(failure)
    }
}
