/*
 * Rewrites outgoing OkHttp requests so their path starts with a prefix taken from the settings
 * held by shardCache, then passes the request on down the chain. The prefix is applied only when
 * settings are ready, the gate is enabled, the host equals the one hostProvider returns, and the
 * path is not the excluded start-up path. Each of the three outcomes (apply, missing settings,
 * skip) reports an analytics event. That event carries a four-digit flags string and the path.
 */
package app.shard

import app.auth.AuthFlags
import inv.library.analytics.api.domain.AnalyticsEventListener
import app.coordinator.CoordinatorSource
import app.state3.ReadyState
import inv.library.analytics.api.domain.AnalyticsEvent
import java.util.EnumSet
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.clicks.DateParser

class ShardInterceptor(
    private val settings: ReadyState,
    private val shardCache: CoordinatorSource,
    private val hostProvider: () -> String,
    private val gate: AuthFlags
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val disabledBySettings = !settings.ready
        val disabledByGate = !gate.isEnabled()
        val disabledByHostToProtect = !(request.url.host == hostProvider.invoke())
        val disabledByRequest = request.url.encodedPath == "/coordinator/api/public/v1/on-start-up-info"
        // The first three digits are 1 when that check passes, but the last is 1 when the path is
        // excluded; e.g. all checks passing on a normal path gives "1110", and a ready, enabled,
        // matching host on the excluded path gives "1111".
        val flags = "${if (disabledBySettings) 0 else 1}" +
                "${if (disabledByGate) 0 else 1}" +
                "${if (disabledByHostToProtect) 0 else 1}" +
                "${if (disabledByRequest) 1 else 0}"
        val shardRequest = if (
            !disabledBySettings &&
            !disabledByGate &&
            !disabledByHostToProtect &&
            !disabledByRequest
        ) {
            val shardSettings = shardCache.getSettings()
            // With no cached settings the request goes out unchanged, so a missing prefix never
            // blocks the call.
            if (shardSettings != null) {
                report("SHARD APPLY", flags, shardSettings.pathPrefix, request.url.encodedPath)

                request
                    .newBuilder()
                    .setUrlWithPathPrefix(request.url, shardSettings.pathPrefix)
                    .build()
            } else {
                report("SHARD MISSING", flags, url = request.url.encodedPath)

                request
            }
        } else {
            report("SHARD SKIP", flags, url = request.url.encodedPath)

            request
        }

        return chain.proceed(shardRequest)
    }

    // Rebuilds the path as the prefix's segments followed by the original segments.
    private fun Request.Builder.setUrlWithPathPrefix(requestUrl: HttpUrl, pathPrefix: String) = apply {
        // Starting from the original URL keeps its scheme, host and query; e.g. prefix "a/b" and
        // path "/x/y" give "/a/b/x/y".
        url(requestUrl.newBuilder()
            .encodedPath("/")
            .apply {
                (pathPrefix.split('/') + requestUrl.pathSegments)
                    .forEach { pathSegment ->
                        addPathSegment(pathSegment)
                    }
            }
            .build())
    }

    /**
     * The event reaches the global listener only when one is set; otherwise it is dropped.
     */
    private fun report(name: String, flags: String, block: String? = null, url: String? = null) = AnalyticsEvent(
        name,
        EnumSet.noneOf(AnalyticsEvent.Flag::class.java),
        linkedMapOf<String, String>().apply {
            put("FLAGS", flags)
            if (block != null) put("BLOCK", block) else remove("BLOCK")
            if (url != null) put("URL", url) else remove("URL")
        },
        linkedMapOf(),
    ).let { analyticsEvent ->
        AnalyticsEventListener.eventListener?.invoke(analyticsEvent)
    }
}
