package inv.network

import android.content.Context
import android.os.storage.StorageManager
import androidx.core.content.getSystemService
import auth.callbacks.AuthListener
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import inv.network.cache.SkipFieldsCachingHttpInterceptor
import inv.network.interceptor.TokenRefreshApolloInterceptor
import okhttp3.OkHttpClient
import app.settings.DeviceInfoSource
import app.auth3.SessionController
import java.io.File

class ApolloClientFactory(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val devicePreferences: DeviceInfoSource,
    private val sessionInteractor: SessionController,
    private val mockInterceptor: ApolloInterceptor,
    private val authAnalyticsPlugin: AuthListener,
) {

    private val cacheDir = File(context.cacheDir, "apolloCache")

    private fun getCacheQuota() = context.getSystemService<StorageManager>()?.run {
        getCacheQuotaBytes(getUuidForPath(cacheDir))
    } ?: DEFAULT_CACHE_SIZE

    fun createApolloClient(): ApolloClient {
        return ApolloClient.Builder()
            .apply {
                httpEngine(DefaultHttpEngine(okHttpClient))
                webSocketEngine(DefaultWebSocketEngine(okHttpClient))
                serverUrl("${devicePreferences.environment.endpoints.api.baseUrl.trimEnd('/')}/graphql")
                addHttpInterceptor(SkipFieldsCachingHttpInterceptor(cacheDir, getCacheQuota(), skipFields = SKIP_FIELDS_FOR_CACHING))
                addInterceptor(mockInterceptor)
                addInterceptor(TokenRefreshApolloInterceptor(
                    sessionInteractor,
                    authAnalyticsPlugin,
                ))
            }
            .build()
    }
}
