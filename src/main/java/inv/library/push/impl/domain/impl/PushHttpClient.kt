package inv.library.push.impl.domain.impl

import com.dynatrace.android.callback.d_2
import http.HttpClient2
import http.Request
import http.Response
import ru.melrano.mobile.core.push.api.HttpClient

/**
 * Adapts the app's HttpClient2 to the HttpClient interface that the push core calls.
 */
internal class PushHttpClient(
    private val okHttpClient: HttpClient2,
) : HttpClient {
    override fun execute(request: Request): Response {
        // the call is executed through the Dynatrace callback
        return d_2.b(okHttpClient.newCall(request))
    }
}
