/*
 * Serves availability and settings configuration by fetching it over HTTP from the current
 * environment's endpoints, and reads bundled fallback copies from the app assets. Each suspend
 * fetch switches to the IO dispatcher and requests through receiveResponse, which retries once on
 * 500 or 503. It then parses the body with the JSON, YAML or static-config mapper and wraps the
 * outcome in a Result. Failures are logged with Timber and returned, while coroutine cancellation
 * is rethrown. getLock and getCachedConfigs read assets synchronously and throw on errors instead
 * of returning a Result.
 */
package inv.library.config.impl.data

import android.content.res.AssetManager
import calendar.CalendarConfigMapper
import app.config.ConfigNode
import app.config.SettingsConfig
import app.coroutines.DispatcherProvider
import app.settings.DeviceInfoSource
import callback.ContinuationCallback
import com.dynatrace.android.callback.d_2
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import okhttp3.Call
import inv.library.config.api.domain.model.AvailabilityConfig
import inv.library.config.api.domain.model.CalendarConfig
import inv.library.config.api.domain.model.OperationConfig
import inv.library.config.api.domain.model.OperationType
import inv.library.config.impl.data.model.StaticConfig
import timber.log.Timber
import trading.availability.AvailabilityConfigSource
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Loads the remote configs over HTTP and the bundled backup configs from the assets.
 */
class ConfigRepositoryImpl(
    private val client: OkHttpClient,
    private val assets: AssetManager,
    private val jsonMapper: ObjectMapper,
    private val yamlMapper: ObjectMapper,
    private val staticConfigMapper: ObjectMapper,
    private val configSource: DeviceInfoSource,
    private val appVersion: String,
    private val dispatcherProvider: DispatcherProvider,
) : AvailabilityConfigSource {

    /**
     * Parses the calendar JSON into CalendarConfig and converts it to per-operation hours with
     * CalendarConfigMapper. getLock applies the same mapping to the bundled asset, so the remote
     * and fallback results have the same shape.
     */
    override suspend fun getAvailabilityMap(): Result<Map<OperationType, OperationConfig>> =
        withContext(dispatcherProvider.ioDispatcher) {
            val result: Result<Map<OperationType, OperationConfig>> = try {
                val endpoints = configSource.getEnvironment().endpoints
                val response = makeRequest(endpoints.calendar())
                val rawConfig: CalendarConfig = jsonMapper.readValue(response.byteStream())
                Result.success(CalendarConfigMapper.buildOperationHours(rawConfig))
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the Throwable catch, so the coroutine stops
                // instead of reporting the cancellation as a failed Result.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onFailure { Timber.e(it) }
        }

    override fun getLock() =
        CalendarConfigMapper.buildOperationHours(loadJsonBackupConfig(CALENDAR_ASSET_NAME))

    /**
     * The asset is a multi-document YAML stream, and each document contributes its first top-level
     * key. For example, a document "a: {x: 1}" yields "a" mapped to a ConfigNode of {x: 1}.
     * LinkedHashMap keeps file order, and a repeated key keeps the later value. An empty document
     * makes fields().next() throw, and that exception reaches the caller.
     */
    override fun getCachedConfigs(): LinkedHashMap<String, ConfigNode> {
        val stream = assets.open(STATIC_CONFIG_FILE_NAME)
        return stream.use {
            yamlMapper.createParser(stream).use { parser ->
                parser.readValuesAs(JsonNode::class.java)
                    .asSequence().associateTo(LinkedHashMap()) { node ->
                        val entry = node.fields().next()
                        entry.key to ConfigNode(entry.value)
                    }
            }
        }
    }

    // ========================= Remote =========================

    override suspend fun fetchAvailabilityConfig(): Result<AvailabilityConfig> = withContext(dispatcherProvider.ioDispatcher) {
        val result: Result<AvailabilityConfig> = try {
            val endpoints = configSource.getEnvironment().endpoints
            val response = makeRequest(endpoints.availability())
            Result.success(jsonMapper.readValue<AvailabilityConfig>(response.byteStream()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onFailure { Timber.e(it) }
    }

    /**
     * Applies the same multi-document YAML parsing as getCachedConfigs to the content endpoint.
     * Here any parse error, including an empty document, becomes a failed Result instead of being
     * thrown.
     */
    override suspend fun fetchAvailabilityEntries(): Result<Map<String, ConfigNode>> = withContext(dispatcherProvider.ioDispatcher) {
        val result: Result<Map<String, ConfigNode>> = try {
            val endpoints = configSource.getEnvironment().endpoints
            val response = makeRequest(endpoints.content())
            val parser = yamlMapper.createParser(response.byteStream())
            Result.success(
                response.use {
                    parser.use {
                        parser.readValuesAs(JsonNode::class.java)
                            .asSequence()
                            .associate { node ->
                                val entry = node.fields().next()
                                entry.key to ConfigNode(entry.value)
                            }
                    }
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onFailure { Timber.e(it) }
    }

    override suspend fun fetchAvailabilityInfo(): Result<SettingsConfig> = withContext(dispatcherProvider.ioDispatcher) {
        val result: Result<SettingsConfig> = try {
            val endpoints = configSource.getEnvironment().endpoints
            // Unlike the other fetches, this path rejects non-2xx responses before parsing.
            val response = makeRequestCodeChecking(endpoints.staticConfig())
            val settingsConfig = runCatching {
                val staticConfig = response.byteStream().use { inputStream ->
                    staticConfigMapper.readValue(inputStream, StaticConfig::class.java)
                }
                // Passes appVersion along with the parsed static config to build the
                // SettingsConfig.
                CalendarConfigMapper.fromStaticConfig(staticConfig, appVersion)
            }.getOrThrow()
            Result.success(settingsConfig)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onFailure { Timber.e(it) }
    }

    // ========================= HTTP helpers =========================

    // Retries once after a short delay when the server answers 500 or 503.
    private suspend fun receiveResponse(url: String): Response {
        // max-age=0 asks caches to revalidate, so a stale stored copy is not returned.
        val request = Request.Builder().url(url).addHeader("Cache-Control", "max-age=0").build()
        val response = client.newCall(request).awaitResponse()
        // Retries only once: for example, 503 followed by 502 returns the 502 response unchanged.
        // The first response is closed to release its connection before waiting DELAY_TIME (1000
        // ms).
        if (response.code == HTTP_INTERNAL_ERROR || response.code == HTTP_UNAVAILABLE) {
            response.close()
            delay(DELAY_TIME)
            return client.newCall(request).awaitResponse()
        }
        return response
    }

    /**
     * Does not check the status code, so any response that has a body is handed to the parser.
     */
    private suspend fun makeRequest(url: String): ResponseBody = requireNotNull(receiveResponse(url).body)

    private suspend fun makeRequestCodeChecking(url: String): ResponseBody {
        val response = receiveResponse(url)
        // OkHttp's isSuccessful covers 200 to 299, so a 204 also passes despite the message.
        // Closing the response first releases the connection when require throws
        // IllegalArgumentException.
        if (!response.isSuccessful) response.close()
        require(response.isSuccessful) { "Response code must be 200 OK!" }
        return requireNotNull(response.body)
    }

    private suspend fun Call.awaitResponse(): Response {
        // Turns the callback-based call into a suspend function. Cancelling the coroutine cancels
        // the underlying OkHttp call.
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancel() }
            d_2.a(this, ContinuationCallback(continuation))
        }
    }

    /**
     * The reified T lets Jackson deserialize into the type the caller expects, such as the
     * CalendarConfig that getLock passes to the mapper.
     */
    private inline fun <reified T> loadJsonBackupConfig(fileName: String): T =
        jsonMapper.readValue(assets.open(fileName))

    companion object {
        private const val CALENDAR_ASSET_NAME = "Calendar_service.json"
        private const val STATIC_CONFIG_FILE_NAME = "config_content_backup.yaml"

        // These status codes trigger the single retry in receiveResponse.
        private const val HTTP_INTERNAL_ERROR = 500
        private const val HTTP_UNAVAILABLE = 503
        private const val DELAY_TIME = 1000L
    }
}
