package inv.netcore.interceptor.coil

import android.net.Uri
import coil.intercept.Interceptor
import coil.request.ImageRequest
import coil.request.ImageResult
import requestmerge.CacheKeyFetcher
import okhttp3.HttpUrl
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.concurrent.CancellationException

/**
 * Lets only one request per data key run at a time; later requests for the same key wait for their turn.
 */
class RequestMergeInterceptor : Interceptor {

    /**
     * A key present means a request for it is running; the list holds suspended waiters in arrival
     * order.
     */
    private val workersByKey = HashMap<String, MutableList<Continuation<Unit>>>()

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request: ImageRequest = chain.request
        // Only Uri, String and HttpUrl data are merged, keyed by their string form; other data
        // bypasses merging.
        val key = when (val data = request.data) {
            is Uri,
            is String,
            is HttpUrl -> data.toString()

            else -> null
        }
        if (key == null) {
            return withContext(request.interceptorDispatcher) {
                chain.proceed(request)
            }
        }

        val fetchRequest = request.newBuilder()
            .listener(
                CacheKeyFetcher(request.listener, this, key)
            )
            .build()

        val waiters = workersByKey[key]
        if (waiters == null) {
            // First for provided key; mark it as running with an empty list of waiters
            workersByKey[key] = emptyWaiters
        } else {
            val newWaiters = when {
                // First waiter: replace the shared empty list with a list of its own
                waiters === emptyWaiters -> {
                    // The shared empty list is immutable, so adding to it would throw; each key
                    // gets its own list first.
                    ArrayList<Continuation<Unit>>().also {
                        workersByKey[key] = it
                    }
                }
                // Waiters exist: add continuation to waiters
                else -> waiters
            }
            // Wait until an earlier request for the same key hands over
            var handedOver = false
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    newWaiters += continuation
                    // A cancelled waiter removes itself so it is never resumed later. The handler
                    // also runs when the waiter was resumed but cancelled before it ran; it is then
                    // no longer listed, as handOver already took it out.
                    continuation.invokeOnCancellation {
                        if (!newWaiters.remove(continuation)) handedOver = true
                    }
                }
            } catch (ce: CancellationException) {
                // Cancelled after being handed its turn: pass the turn on to the next waiter
                if (handedOver) handOver(key)
                throw ce
            }
        }

        // Only cancellation hands over here; with no waiters, removeFirstOrNull returns null and
        // the key is dropped.
        try {
            return withContext(request.interceptorDispatcher) {
                chain.proceed(fetchRequest)
            }
        } catch (ce: CancellationException) {
            // Request is cancelled: resume the next waiter, or forget the key if nobody waits
            workersByKey[key]?.removeFirstOrNull()?.resume(Unit)
                ?: workersByKey.remove(key)

            throw ce
        }
    }

    /**
     * The request for [key] has finished: resumes the next waiter, or forgets the key if nobody
     * waits.
     */
    internal fun handOver(key: String) {
        workersByKey[key]?.removeFirstOrNull()?.resume(Unit)
            ?: workersByKey.remove(key)
    }

    private companion object {
        /**
         * Compared by identity as a marker for "running, no waiters"; never added to.
         */
        private val emptyWaiters: MutableList<Continuation<Unit>> = Collections.emptyList()
    }
}
