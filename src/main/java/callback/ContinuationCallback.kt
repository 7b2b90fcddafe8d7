package callback

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Hands the result of an enqueued OkHttp call to a suspended caller: the response resumes it, a
 * failure resumes it with the exception unless the caller was cancelled meanwhile.
 */
class ContinuationCallback(
    private val continuation: CancellableContinuation<Response>,
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response) { response.close() }
    }

    override fun onFailure(call: Call, e: IOException) {
        if (!continuation.isCancelled) {
            continuation.resumeWithException(e)
        }
    }
}
