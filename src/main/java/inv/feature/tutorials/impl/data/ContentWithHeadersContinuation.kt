/*
 * Resumption state for the repository's getContentWithAdditionalHeaders call. On resume it records
 * the result, sets the sign bit of resumeMarker and calls that method again with null arguments
 * and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package inv.feature.tutorials.impl.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContentWithHeadersContinuation(
    val repository: TutorialRepositoryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var resumeMarker: Int = 0
    var lastResult: Any? = null

    var savedRepository: TutorialRepositoryImpl? = null
    var headers: Any? = null
    var fetchBlock: Function2<*, *, *>? = null
    var mapBlock: Function1<*, *>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result
        // Flags the continuation as resumed for the state machine
        resumeMarker = resumeMarker or Integer.MIN_VALUE

        // Whatever the method returns is handed back to the coroutine machinery, including a
        // suspension marker if the call suspends again.
        return repository.getContentWithAdditionalHeaders(
            null,
            null,
            null,
            null,
            null,
            this@ContentWithHeadersContinuation
        )
    }
}
