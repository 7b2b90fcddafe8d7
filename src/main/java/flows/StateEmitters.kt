package flows

import app.result2.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow

/** Publishes [state] as the flow's current value. */
fun <T> emitState(state: LoadResult<T>, flow: MutableStateFlow<LoadResult<T>>) {
    flow.value = state
}

/** Publishes [failure] as the flow's current value, wrapped in a [LoadResult]. */
fun <T> emitState(failure: LoadResult.Failure, flow: MutableStateFlow<LoadResult<T>>) {
    flow.value = LoadResult(failure)
}

/** Publishes [value] as the flow's current value. */
fun <T> emitToFlow(value: T, stateFlow: MutableStateFlow<T>) {
    stateFlow.value = value
}

/** Publishes this failure as the flow's current value, wrapped in a [LoadResult]. */
@JvmName("emitFailureState")
fun <T> LoadResult.Failure.emitState(flow: MutableStateFlow<LoadResult<T>>) {
    flow.value = LoadResult(this)
}

/** Publishes this loaded value as the flow's current value, as a successful [LoadResult]. */
@JvmName("emitLoadedToFlow")
fun <T> T.emitToFlow(flow: MutableStateFlow<LoadResult<T>>) {
    flow.value = LoadResult(this)
}
