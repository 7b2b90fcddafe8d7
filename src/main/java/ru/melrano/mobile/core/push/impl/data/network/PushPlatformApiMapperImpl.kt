/*
 * Builds and sends the push platform HTTP requests and turns their JSON replies into the response
 * models. Each public method picks its URL from the configured endpoints: history uses a fixed
 * URL, and the other three use the server id's base URL plus a path. It then passes named
 * parameters to a GET or POST helper. Both helpers add the device id header, run the request
 * through the shared HttpClient and hand the response to parseJsonResponse, which checks the
 * status, reads the body and maps it with Jackson. getMessages also stamps each returned message
 * with the server id it came from.
 */
package ru.melrano.mobile.core.push.impl.data.network

import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import kotlin.reflect.KClass
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import ru.melrano.mobile.core.push.api.AnalyticEventReceiver
import ru.melrano.mobile.core.push.api.DeviceIdProvider
import ru.melrano.mobile.core.push.api.HttpClient
import ru.melrano.mobile.core.push.api.PushCoreLog
import ru.melrano.mobile.core.push.api.models.Configuration
import ru.melrano.mobile.core.push.api.models.SecurityToken
import ru.melrano.mobile.core.push.impl.models.data.JsonEmptyResponse
import ru.melrano.mobile.core.push.impl.models.data.JsonHistoryResponse
import ru.melrano.mobile.core.push.impl.models.data.JsonMessagesResponse
import ru.melrano.mobile.core.push.impl.models.domain.EmptyResponse
import ru.melrano.mobile.core.push.impl.models.domain.HistoryResponse
import ru.melrano.mobile.core.push.impl.models.domain.MessagesResponse

internal class PushPlatformApiMapperImpl(
    private val httpClient: HttpClient,
    private val deviceIdProvider: DeviceIdProvider,
    private val objectMapper: ObjectMapper,
    private val analyticEventReceiver: AnalyticEventReceiver?,
    private val endpoints: Configuration.NetworkEndpoints
) : PushPlatformApiMapper {

    /**
     * Each pair is appended as a query parameter to a builder made from the given URL, which
     * itself stays unchanged; the logged URL is the one before these parameters.
     */
    @Throws(IOException::class)
    private fun <T : Any> executeGetWithJsonResult(
        httpUrl: HttpUrl, classType: KClass<T>, vararg params: Pair<String, String?>
    ): T {
        val urlBuilder = httpUrl.newBuilder()
        params.forEach {
            urlBuilder.addQueryParameter(it.first, it.second)
        }

        PushCoreLog.d(TAG, "executeGetWithJsonResult: requesting url $httpUrl")

        val request = Request.Builder()
            .url(urlBuilder.build())
            .addHeader("Content-type", "application/x-www-form-urlencoded")
            .addHeader("X-Device-Uid", deviceIdProvider.getDeviceId())
            .build()
        // use closes the response after parsing, also when parsing throws; the return leaves
        // executeGetWithJsonResult directly from inside the inline block.
        httpClient.execute(request).use {
            return it.parseJsonResponse(classType)
        }
    }

    /**
     * Parameters go into a form-encoded body rather than the URL; only their names are logged,
     * e.g. [securityToken, syncToken], never their values.
     */
    @Throws(IOException::class)
    private fun <T : Any> executePostWithJsonResult(
        httpUrl: HttpUrl, classType: KClass<T>, vararg params: Pair<String, String>
    ): T {
        val bodyBuilder = FormBody.Builder()
        params.forEach {
            bodyBuilder.add(it.first, it.second)
        }
        val body = bodyBuilder.build()

        PushCoreLog.d(
            TAG, "executePostWithJsonResult: requesting url $httpUrl with params ${params.map { it.first }}"
        )
        val request = Request.Builder()
            .method("POST", body = body)
            .url(httpUrl)
            .addHeader("Content-type", "application/x-www-form-urlencoded")
            .addHeader("X-Device-Uid", deviceIdProvider.getDeviceId())
            .build()
        httpClient.execute(request).use {
            return it.parseJsonResponse(classType)
        }
    }

    /**
     * The start id parameter is sent only when startClientMessageId is not null; maxCount goes as
     * its decimal text, e.g. 20 becomes "20". toHttpUrl throws IllegalArgumentException if the
     * configured URL is malformed.
     */
    @Throws(IOException::class)
    override fun getHistory(
        securityToken: SecurityToken, startClientMessageId: String?, maxCount: Int
    ): HistoryResponse {
        PushCoreLog.d(TAG, "Getting history")
        val urlPath = endpoints.historyMessagesUrl

        val maxCountParameter = maxCount.toString()

        return if (startClientMessageId == null) {
            executeGetWithJsonResult(
                httpUrl = urlPath.toHttpUrl(),
                classType = JsonHistoryResponse::class,
                PARAMETER_SECURITY_TOKEN to securityToken.tokenAsString,
                PARAMETER_MAX_COUNT to maxCountParameter,
            )
        } else {
            executeGetWithJsonResult(
                httpUrl = urlPath.toHttpUrl(),
                classType = JsonHistoryResponse::class,
                PARAMETER_SECURITY_TOKEN to securityToken.tokenAsString,
                PARAMETER_MAX_COUNT to maxCountParameter,
                PARAMETER_START_CLIENT_MESSAGE_ID to startClientMessageId
            )
        }
    }

    @Throws(IOException::class)
    override fun getMessages(
        serverId: String, securityToken: SecurityToken, sessionKey: String?, syncToken: String
    ): MessagesResponse {
        PushCoreLog.d(TAG, "Getting messages")

        // A server id missing from pushServerUrls fails at once with a plain Exception, before any
        // request is made; markMessagesAsRead and markMessagesAsReceived do the same lookup.
        val urlPath = endpoints.pushServerUrls[serverId]
            ?: throw Exception("Server URL not found for server id = $serverId")

        val baseUrl = urlPath.toHttpUrl()
        // addPathSegments appends the slash-separated path to the base path, e.g. base path /api
        // plus a/b gives /api/a/b.
        val fullUrl = baseUrl.newBuilder()
            .addPathSegments(endpoints.pushMessagesPath)
            .build()

        // sessionKey is sent only when it is not null; the sync token is always sent.
        val response = if (sessionKey == null) {
            executePostWithJsonResult(
                httpUrl = fullUrl,
                classType = JsonMessagesResponse::class,
                PARAMETER_SECURITY_TOKEN to securityToken.tokenAsString,
                PARAMETER_SYNC_TOKEN to syncToken
            )
        } else {
            executePostWithJsonResult(
                httpUrl = fullUrl,
                classType = JsonMessagesResponse::class,
                PARAMETER_SECURITY_TOKEN to securityToken.tokenAsString,
                PARAMETER_SYNC_TOKEN to syncToken,
                PARAMETER_SESSION_KEY to sessionKey
            )
        }

        // Проставляем каждому сообщению идентификатор сервера, с которого оно получено
        val fixedMessages = response.data?.messageList?.map {
            it.copy(pushServerId = serverId)
        }

        // If the reply has no data or no message list, these stay null and the copies keep them
        // null; otherwise the data gets the stamped list and the response gets that data.
        val fixedData = response.data?.copy(
            messageList = fixedMessages
        )

        val fixedResponse = response.copy(
            data = fixedData
        )

        return fixedResponse
    }

    @Throws(IOException::class)
    override fun markMessagesAsRead(
        serverId: String, securityToken: SecurityToken, messageIds: Set<String>
    ): EmptyResponse {
        PushCoreLog.d(TAG, "Marking messages as read")

        val urlPath = endpoints.pushServerUrls[serverId]
            ?: throw Exception("Server URL not found for server id = $serverId")

        val baseUrl = urlPath.toHttpUrl()
        val fullUrl = baseUrl.newBuilder()
            .addPathSegments(endpoints.pushMessagesReadPath)
            .build()

        // Ids are joined with semicolons in the set's iteration order, e.g. {"7", "9"} becomes
        // "7;9"; an empty set would send an empty string.
        return executePostWithJsonResult(
            httpUrl = fullUrl,
            classType = JsonEmptyResponse::class,
            PARAMETER_SECURITY_TOKEN to securityToken.tokenAsString,
            PARAMETER_MESSAGE_IDS to messageIds.joinToString(";")
        )
    }

    @Throws(IOException::class)
    override fun markMessagesAsReceived(
        serverId: String, securityToken: SecurityToken, messageIds: Set<String>
    ): EmptyResponse {
        PushCoreLog.d(TAG, "Marking messages as received")

        val urlPath = endpoints.pushServerUrls[serverId]
            ?: throw Exception("Server URL not found for server id = $serverId")

        val baseUrl = urlPath.toHttpUrl()
        val fullUrl = baseUrl.newBuilder()
            .addPathSegments(endpoints.pushMessagesReceivedPath)
            .build()

        // Same request shape as markMessagesAsRead; only the path differs.
        return executePostWithJsonResult(
            httpUrl = fullUrl,
            classType = JsonEmptyResponse::class,
            PARAMETER_SECURITY_TOKEN to securityToken.tokenAsString,
            PARAMETER_MESSAGE_IDS to messageIds.joinToString(";")
        )
    }

    /**
     * Errors found here are raised as plain Exception, not IOException, so callers must catch
     * Exception to handle them; a non-2xx status, a missing body and unparsable JSON each end this
     * way.
     */
    @Throws(IOException::class)
    private fun <T : Any> Response.parseJsonResponse(
        classType: KClass<T>
    ): T {
        if (isSuccessful) {
            val rawData = body?.string() ?: throw Exception("parseJsonResponse: empty body")

            try {
                PushCoreLog.d(TAG, "parseJsonResponse: received data is $rawData")
                // The whole body text is logged at debug level before Jackson maps it to
                // classType.
                return objectMapper.readValue(rawData, classType.java)
            } catch (e: Exception) {
                // Only a failed parse of a messages reply is reported to the optional analytics
                // receiver; the raw text is kept in the thrown exception's message.
                if (classType == JsonMessagesResponse::class) {
                    analyticEventReceiver?.onLongPushParseError(e)
                }
                throw Exception("parseJsonResponse: Parsing failed $rawData", e)
            }
        } else {
            throw Exception("parseJsonResponse: HTTP response code is $code")
        }
    }

    companion object {
        private const val TAG = "PushPlatformNetwork"

        private const val PARAMETER_SECURITY_TOKEN = "securityToken"
        private const val PARAMETER_SESSION_KEY = "sessionKey"
        private const val PARAMETER_SYNC_TOKEN = "syncToken"
        private const val PARAMETER_MESSAGE_IDS = "messageIds"
        private const val PARAMETER_START_CLIENT_MESSAGE_ID = "startClientMessageId"
        private const val PARAMETER_MAX_COUNT = "maxCount"
    }
}
