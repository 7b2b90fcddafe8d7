/*
 * Sends app analytics events through the Clickstream library, which flush builds from feature
 * flags and settings and which every track call then uses. Before each send, the current client
 * block from the coordinator source is compared with the last one pushed, and it is copied into
 * the profile collector when it differs. Events become Clickstream events: technical for
 * trackImmediately and business otherwise. The library delivers them through an in-class OkHttp
 * sender that posts JSON and returns the status code.
 */
package app.analytics8

import okhttp3.internal.checkOffsetAndCount
import android.content.Context
import app.analytics.tracking.AnalyticsBufferedSink
import app.analytics7.AnalyticsFlags
import app.coordinator.CoordinatorSource
import app.coordinator.model.ClientBlockInfo
import app.version.AppVersion
import com.dynatrace.android.callback.d_2
import inv.library.analytics.api.domain.AnalyticsEvent
import timber.log.Timber
import ru.pellalor.platform.clickstream.Clickstream
import ru.pellalor.platform.clickstream.models.data.ClickstreamEvent
import ru.pellalor.platform.clickstream.models.data.EventType
import ru.pellalor.platform.clickstream.network.AnalyticsRequest
import ru.pellalor.platform.clickstream.network.ClickstreamEventSender
import ru.pellalor.platform.clickstream.utils.log.DefaultLogger
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ClickstreamTracker(
    private val httpClient: OkHttpClient,
    private val settingsProvider: AnalyticsFlags,
    private val context: Context,
    private val appInfo: AppVersion,
    private val clientBlockSource: CoordinatorSource,
) : AnalyticsBufferedSink {
    /**
     * Written by flush and read by every track method, which throws
     * UninitializedPropertyAccessException if flush has not yet built an instance. Volatile makes
     * a rebuilt instance visible to other threads.
     */
    @Volatile
    private lateinit var clickstream: Clickstream

    override fun trackImmediately(event: AnalyticsEvent) {
        updateClientBlock()
        clickstream.sendEvent(event.toClickstreamEvent(isTechnical = true))
    }

    override fun track(event: AnalyticsEvent) {
        updateClientBlock()
        clickstream.sendEvent(event.toClickstreamEvent())
    }

    /**
     * Same client-block refresh as track, but the event goes to sendSensitiveEvent.
     */
    override fun trackSilently(event: AnalyticsEvent) {
        updateClientBlock()
        clickstream.sendSensitiveEvent(event.toClickstreamEvent())
    }

    override fun flush() {
        // When Clickstream events are disabled nothing is built, so an instance from an earlier
        // flush stays in use.
        if (settingsProvider.isClickStreamEventEnabled.not()) {
            return
        }
        // A missing apiKey or eventUrl makes requireNotNull throw IllegalArgumentException. A
        // missing sentEventToDb value, or any value other than a case-insensitive "true", becomes
        // false.
        val apiKey = requireNotNull(settingsProvider.getClickStreamValue("apiKey"))
        val eventUrl = requireNotNull(settingsProvider.getClickStreamValue("eventUrl"))
        val sentEventToDb = settingsProvider.getClickStreamValue("sentEventToDb").toBoolean()
        clickstream = Clickstream.Builder(context, apiKey, eventUrl)
            .withCrashReporting(settingsProvider.isCrashSendEnabled)
            .setAnalyticsDbEnabled(sentEventToDb)
            .sendEventsImmediateAfterInitialization(true)
            .useNetworkGatewayWithDelay(settingsProvider.isNetworkGatewayWithDelayEnabled)
            .setAppVersion(appInfo.name)
            .setAppVersionNumber(appInfo.code.toString())
            .additionalSettings()
            .setChunkSize(settingsProvider.getOption("clickStreamChunk")?.toInt() ?: 100)
            .setDatabaseChunkSize(settingsProvider.getOption("clickStreamDbChunk")?.toInt() ?: 100)
            .setTimerDelay(settingsProvider.getOption("clickStreamTimer")?.toLong() ?: 5000)
            .setNetworkSender(networkSender)
            .useCustomLogger(DefaultLogger())
            .apply()
            .build()
        // Resets the cache so the next track call compares against null and pushes any non-null
        // client block to the newly built instance.
        clientBlockInfo = null
    }

    /**
     * Last client block pushed to the current Clickstream instance; null until one is pushed or
     * after a rebuild.
     */
    private var clientBlockInfo: ClientBlockInfo? = null

    private fun updateClientBlock() {
        val newClientBlockInfo = clientBlockSource.settings
        if (clientBlockInfo != newClientBlockInfo) {
            clientBlockInfo = newClientBlockInfo
            // Slashes are stripped, so a prefix of "/retail/" becomes "retail", and a null block
            // sets an empty string.
            clickstream.getProfileCollector().setClientBlock(newClientBlockInfo?.pathPrefix?.replace("/", "") ?: "")
        }
    }

    /**
     * Created once with the tracker and passed to every Clickstream instance that flush builds.
     */
    private val networkSender = object : ClickstreamEventSender {
        private val mediaType = "application/json".toMediaType()
        // Returns the HTTP status code, or -1 when building or executing the call throws; the
        // exception is logged at debug level.
        override fun send(request: AnalyticsRequest): Int {
            val result = runCatching {
                val builder = Request.Builder()
                builder.url(request.url)
                // Encode as UTF-8 and declare it in the content type when no charset is given
                var contentType: MediaType? = mediaType
                var charset = Charsets.UTF_8
                if (contentType != null) {
                    val declaredCharset = contentType.charset(null)
                    if (declaredCharset == null) {
                        // With the fixed "application/json" type this branch always runs, which
                        // yields "application/json; charset=utf-8" and UTF-8 bytes.
                        contentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
                    } else {
                        charset = declaredCharset
                    }
                }
                val bytes = request.requestBody.toByteArray(charset)
                val byteCount = bytes.size
                checkOffsetAndCount(bytes.size.toLong(), 0, byteCount.toLong())
                builder.method("POST", bytes.toRequestBody(contentType, 0, byteCount))
                request.headers.forEach { (key, value) -> builder.addHeader(key, value) }
                val httpRequest = builder.build()
                // use closes the result after its status code is read.
                d_2.b(httpClient.newCall(httpRequest)).use { it.code }
            }
            result.exceptionOrNull()?.let { e -> Timber.d(e) }
            return result.getOrDefault(-1)
        }
    }

    companion object {
        /**
         * The event is technical only when trackImmediately asks for it. String properties are
         * added before int properties.
         */
        private fun AnalyticsEvent.toClickstreamEvent(
            isTechnical: Boolean = false,
        ): ClickstreamEvent {
            return ClickstreamEvent(name).apply {
                eventType = if (isTechnical) EventType.TECHNICAL else EventType.BUSINESS
                addProperties(stringProperties)
                addProperties(intProperties)
            }
        }
    }
}
