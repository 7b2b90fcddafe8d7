package inv.library.push.impl.domain.impl

import com.dynatrace.android.callback.d_2
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import ru.melrano.mobile.core.push.api.HttpClient

/**
 * Adapts the app's OkHttpClient to the HttpClient interface that the push core calls.
 */
internal class PushHttpClient(
    private val okHttpClient: OkHttpClient,
) : HttpClient {
    override fun execute(request: Request): Response {
        // the call is executed through the Dynatrace callback
        return d_2.b(okHttpClient.newCall(request))
    }
}
