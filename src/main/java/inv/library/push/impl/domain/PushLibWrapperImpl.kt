/*
 * Bridges the app's push library interface to the push core. The constructor builds a
 * Configuration from PushConfig and initializes the shared PushCoreInstance with a callback for
 * incoming pushes. Only after that does it read the token, gateway and cloud providers from the
 * core. Each incoming push becomes a Message and goes either to the universal-push handler or to a
 * handler looked up by message type. When the CyvoNiaDot toggle is on, the push is also reported
 * to the news-feed read/unread tracker. Failures while handling a push are logged with a tag
 * naming the error kind instead of propagating to the core, and history and token requests fall
 * back to an empty result when the core gives nothing.
 */
package inv.library.push.impl.domain

import android.content.Context

import com.fasterxml.jackson.core.JsonParseException

import inv.library.push.api.domain.MessageFactory
import inv.library.push.api.domain.PushLibWrapper
import inv.library.push.api.domain.PushMessageHandler
import inv.library.push.api.domain.config.PushConfig
import inv.library.push.api.domain.model.Message
import inv.library.push.api.domain.model.Type
import inv.library.push.api.domain.model.entity.GetUniqueId
import inv.library.push.api.domain.model.entity.PriceChange
import inv.library.push.api.domain.model.entity.Trading
import inv.library.push.api.domain.model.entity.UniversalPush
import inv.library.push.api.pushservice.toggles.PushServiceToggle
import inv.library.push.impl.domain.impl.PushDeviceIdProvider
import inv.library.push.impl.domain.impl.PushHttpClient
import inv.library.push.impl.domain.impl.PushLogger
import inv.library.push.impl.presentation.handler.UniversalPushMessageHandler

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

import news.feed2.NewsFeedCallbacks

import logging.Logger2

import ru.melrano.mobile.core.push.api.CloudAvailabilityProvider
import ru.melrano.mobile.core.push.api.LongPushHandler
import ru.melrano.mobile.core.push.api.PushCoreInstance
import ru.melrano.mobile.core.push.api.PushCoreLog
import ru.melrano.mobile.core.push.api.PushPlatformGateway
import ru.melrano.mobile.core.push.api.SecurityTokenProvider
import ru.melrano.mobile.core.push.api.models.Configuration
import ru.melrano.mobile.core.push.api.models.HistoryEntity
import ru.melrano.mobile.core.push.impl.models.HistoryEntityImpl
import ru.melrano.mobile.core.push.api.models.IdsByServer
import ru.melrano.mobile.core.push.api.models.PushEntity

import okhttp3.OkHttpClient

internal class PushLibWrapperImpl(
    context: Context,
    httpClient: OkHttpClient,
    private val config: PushConfig,
    private val pushMessageHandlerDefinitionMap: Map<Type, PushMessageHandler<*>>,
    private val universalPushMessageHandler: UniversalPushMessageHandler,
    private val pushServiceToggle: PushServiceToggle,
    private val messageFactory: MessageFactory,
    private val notificationReadUnreadInteractor: NewsFeedCallbacks,
) : PushLibWrapper {

    private companion object {
        /**
         * Fixed push type codes sent to the read/unread tracker: price-change pushes use this
         * value and trading pushes the next one, 596.
         */
        const val PRICE_CHANGE_PUSH_TYPE_KEY = 595
        const val TRADING_PUSH_TYPE_KEY = PRICE_CHANGE_PUSH_TYPE_KEY + 1
        const val TAG_ERROR_JSON_PARSER_EXCEPTION = "Push_handle_error_JsonParseException"
        const val TAG_ERROR_OTHER = "Push_handle_error_Throwable"
    }

    /**
     * Cancelled by unsubscribe; a cancelled scope's Job stays cancelled, so the scope cannot be
     * restarted after that.
     */
    private val pushLibScope = CoroutineScope(Dispatchers.Default)

    /**
     * These three are assigned at the end of init, after PushCoreInstance.init has run, which is
     * why they can be non-null vals without initializers.
     */
    private val securityTokenProvider: SecurityTokenProvider
    private val pushPlatformGateway: PushPlatformGateway
    private val cloudAvailabilityProvider: CloudAvailabilityProvider

    init {
        val configuration = Configuration(
            providerUid = config.providerUid,
            networkEndpoints = Configuration.NetworkEndpoints(
                pushServerUrls = config.defaultPushServersUrls,
                historyMessagesUrl = config.historyUrl
            )
        )
        // The three providers below are fetched from PushCoreInstance only after this call.
        PushCoreInstance.init(
            configuration = configuration,
            context = context,
            httpClient = PushHttpClient(httpClient),
            deviceIdProvider = PushDeviceIdProvider(deviceId = config.deviceID),
            longPushHandler = object : LongPushHandler {
                override fun handleLongPush(pushEntity: PushEntity) {
                    // Pushes whose messageId is the literal "ignoreMessage" are dropped without
                    // building a message or tracking anything.
                    if (pushEntity.messageId != "ignoreMessage") {
                        try {
                            // A JsonParseException from anywhere in this block is logged with its
                            // own tag; every other Throwable, including an IOException from
                            // sendMessage, gets the generic tag, so nothing escapes to the push
                            // core.
                            val message = messageFactory.createMessage(pushEntity)
                            sendMessage(message)
                            // Tracking happens only after sendMessage returns normally; if a
                            // handler throws, this event is not tracked.
                            if (pushServiceToggle.isCyvoNiaDotEnabled) {
                                val pushType = extractPushType(message)
                                val campaignId = extractCampaignId(message)
                                val uniqueMessageId = extractUniqueMessageId(message)
                                // Any of these values can be null: the unique id when the data
                                // does not implement GetUniqueId, the type and campaign id when
                                // the data is not one of the known payload classes.
                                notificationReadUnreadInteractor.trackItemEvent(
                                    uniqueMessageId,
                                    pushEntity.sentAt,
                                    pushType,
                                    campaignId
                                )
                            }
                        } catch (e: JsonParseException) {
                            logError(TAG_ERROR_JSON_PARSER_EXCEPTION, e)
                        } catch (e: Throwable) {
                            logError(TAG_ERROR_OTHER, e)
                        }
                    }
                }
            }
        )
        PushCoreLog.setLogger(PushLogger())

        securityTokenProvider = PushCoreInstance.getSecurityTokenProvider()
        pushPlatformGateway = PushCoreInstance.getPushPlatformGateway()
        cloudAvailabilityProvider = PushCoreInstance.getCloudAvailabilityProvider()
    }

    override suspend fun acquireHistory(
        maxCount: Int,
        startClientMessageId: String?,
    ): HistoryEntity {
        // A null result from the gateway becomes an empty page with hasMoreData false, so callers
        // stop paging instead of having to handle null.
        return pushPlatformGateway.acquireHistory(
            maxCount = maxCount,
            startClientMessageId = startClientMessageId
        ) ?: HistoryEntityImpl(hasMoreData = false, pushes = emptyList())
    }

    override fun getDeviceId(): String = config.deviceID

    override suspend fun getSecurityToken(): String {
        return try {
            securityTokenProvider.getCurrentSecurityToken().tokenAsString
        } catch (e: Exception) {
            Logger2.root.errorWithThrowable(e, "securityToken not found")
            ""
        }
    }

    override fun load() {
        // Only logs whether the core reports any available cloud; nothing is loaded here.
        Logger2.root.debug("connected to cloud ${cloudAvailabilityProvider.hasAvailableClouds()}")
    }

    @Throws(IOException::class)
    override fun <T> sendMessage(message: Message<T>) {
        // Universal pushes skip the type map only while the toggle is on; with it off they go
        // through the map lookup like any other type.
        if (pushServiceToggle.isSi2ShowUniversalPushEnabled && message.data is UniversalPush) {
            @Suppress("UNCHECKED_CAST")
            handleUniversalPushMessage(message as Message<UniversalPush>)
        } else {
            val pushMessageHandlerCandidate: PushMessageHandler<*>? =
                pushMessageHandlerDefinitionMap[message.type]
            // Because T is erased, as? only filters out null and objects that are not a
            // PushMessageHandler; a type with no registered handler is silently ignored.
            @Suppress("UNCHECKED_CAST")
            val pushMessageHandler: PushMessageHandler<T>? =
                pushMessageHandlerCandidate
                    as? PushMessageHandler<T>
            pushMessageHandler?.handlePushMessage(message = message)
        }
    }

    override fun unsubscribe() {
        pushLibScope.cancel()
    }

    /**
     * Обрабатывает универсальный пуш и отмечает его как прочитанный на сервере
     * см [UniversalPushMessageHandler.handlePushMessage]
     */
    @Suppress("UnsafeOptInUsageError")
    @Throws(IOException::class)
    private fun handleUniversalPushMessage(message: Message<UniversalPush>) {
        // The handler runs first; the read mark is sent afterwards and only if the handler did not
        // throw.
        universalPushMessageHandler.handlePushMessage(message)

        val pushServerId = message.data?.pushServerId
        val messageId = message.data?.messageId

        // Both ids are needed; if the data is null or either id is missing, no read mark is sent.
        if (pushServerId != null && messageId != null) {
            pushPlatformGateway.markPushesAsRead(
                idsByServerList = listOf(IdsByServer(pushServerId, setOf(messageId)))
            )
        }
    }

    private fun logError(logTag: String, e: Throwable) {
        val isSi2ShowUniversalPushEnabled = pushServiceToggle.isSi2ShowUniversalPushEnabled
        // Example: with the toggle on and exception message "bad token" the text is
        // "(isSi2ShowUniversalPushEnabled:true)" followed by "bad token" on the next line; with a
        // null exception message nothing follows the toggle line.
        val errorMessage = """
            (isSi2ShowUniversalPushEnabled:$isSi2ShowUniversalPushEnabled)
            ${e.message ?: ""}
        """.trimIndent()
        Logger2.root.setTag(logTag)
        Logger2.root.errorWithThrowable(e, errorMessage)
    }

    /**
     * Universal pushes report their own notificationType, price-change and trading pushes the
     * fixed codes above, and any other payload null.
     */
    private fun extractPushType(message: Message<Any>): Int? = when (val data = message.data) {
        is UniversalPush -> data.notificationType
        is PriceChange -> PRICE_CHANGE_PUSH_TYPE_KEY
        is Trading -> TRADING_PUSH_TYPE_KEY
        else -> null
    }

    private fun extractCampaignId(message: Message<Any>): String? {
        val data = message.data
        return if (data is UniversalPush) {
            data.campaignId
        } else {
            null
        }
    }

    /**
     * Works for any payload implementing GetUniqueId, not only universal pushes.
     */
    private fun extractUniqueMessageId(message: Message<Any>): String? {
        val data = message.data
        return if (data is GetUniqueId) {
            data.uniqueId
        } else {
            null
        }
    }
}
