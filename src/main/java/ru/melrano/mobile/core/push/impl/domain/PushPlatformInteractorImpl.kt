/*
 * Connects incoming push-service events and app requests to the push platform backend. App-facing
 * calls (history, read marks) and incoming events (new address, short push) take a security token
 * from the token interactor and pass it to the platform repository. Incoming events are routed to
 * the matching usable cloud repository by cloud type. A short push may trigger fetching long
 * pushes, which go to the long-push handler, and read ids, which go to the optional read handler.
 * Most failures on the short-push path are logged and not rethrown.
 */
package ru.melrano.mobile.core.push.impl.domain

import java.io.IOException
import ru.melrano.mobile.core.push.api.AnalyticEventReceiver
import ru.melrano.mobile.core.push.api.LongPushHandler
import ru.melrano.mobile.core.push.api.PushCoreLog
import ru.melrano.mobile.core.push.api.PushReadHandler
import ru.melrano.mobile.core.push.api.ShortPushHandler
import ru.melrano.mobile.core.push.api.models.HistoryEntity
import ru.melrano.mobile.core.push.api.models.IdsByServer
import ru.melrano.mobile.core.push.api.models.PushAddress
import ru.melrano.mobile.core.push.api.models.PushMessage
import ru.melrano.mobile.core.push.impl.domain.repository.PushPlatformRepository

internal class PushPlatformInteractorImpl(
    private val pushPlatformRepository: PushPlatformRepository,
    private val securityTokenInteractor: SecurityTokenInteractor,
    private val cloudInteractor: CloudInteractor,
    private val longPushHandler: LongPushHandler,
    private val shortPushHandler: ShortPushHandler?,
    private val pushReadHandler: PushReadHandler?,
    private val analyticEventReceiver: AnalyticEventReceiver?
) : PushPlatformInteractor {

    /**
     * The history is whatever the repository returns for the cached token, which may be null.
     */
    override fun acquireHistory(
        userSecurityHashId: String?,
        maxCount: Int,
        startClientMessageId: String?
    ): HistoryEntity? {
        return pushPlatformRepository.acquireHistory(
            securityToken = securityTokenInteractor.getCurrentSecurityToken(userSecurityHashId),
            maxCount = maxCount,
            startClientMessageId = startClientMessageId
        )
    }

    @Throws(IOException::class)
    override fun markPushesAsRead(userSecurityHashId: String?, idsByServerList: List<IdsByServer>) {
        // One token serves every server entry, and the repository is called once per entry in list
        // order.
        val securityToken = securityTokenInteractor.getCurrentSecurityToken(userSecurityHashId)
        // An exception from one call stops the entries after it and reaches the caller.
        idsByServerList.forEach { idsByServer ->
            pushPlatformRepository.markPushesAsRead(
                securityToken = securityToken,
                serverId = idsByServer.serverId,
                messageIds = idsByServer.messageIds
            )
        }
    }

    override fun onNewPushAddress(pushAddress: PushAddress) {
        val cloudType = pushAddress.cloudType
        val token = pushAddress.token
        PushCoreLog.d(TAG, "onNewPushAddress: got new $cloudType pushAddress $token")
        // Only repositories in the usable list can receive the address; with no match, nothing
        // happens.
        val cloudRepository = cloudInteractor
            .availableClouds
            .find { it.cloudType == cloudType }
        // Cached tokens are dropped and the handler notified only when the repository returns
        // true.
        if (cloudRepository?.onNewPushAddress(token) == true) {
            securityTokenInteractor.dispatchChangedSecurityToken()
        }
    }

    override fun onNewShortPush(pushMessage: PushMessage) {
        val pushAttributes = pushMessage.pushAttributes
        PushCoreLog.d(TAG, "onNewShortPush: received $pushAttributes")

        // A short-push handler that returns true takes over the message fully: no acknowledgement
        // and no long-push fetch follow.
        if (shortPushHandler?.handleShortPush(pushMessage) == true) return

        val cloudType = pushMessage.cloudType
        val messageId = pushAttributes[MESSAGE_ID_KEY]
        val cloudRepository = cloudInteractor
            .availableClouds
            .find { it.cloudType == cloudType }

        // The acknowledgement needs both a matching usable cloud and a message id.
        if (cloudRepository != null && messageId != null) {
            PushCoreLog.d(TAG, "onNewShortPush: sending acknowledge")
            cloudRepository.sendAck(messageId)
        }
        val serverId = pushAttributes[SERVER_ID_KEY]
        val session = pushAttributes[SESSION_KEY]
        val userSecurityHashId = pushAttributes[USER_SECURITY_HASH_ID_KEY]
        // A failure to build the token is logged and only skips the long-push fetch below; the
        // acknowledgement has already been sent.
        val securityTokenAttempt = runCatching {
            securityTokenInteractor.getCurrentSecurityToken(
                userSecurityHashId = userSecurityHashId
            )
        }
        securityTokenAttempt.exceptionOrNull()?.run {
            PushCoreLog.e(
                TAG,
                "onNewShortPush: security token error",
                this
            )
        }
        val securityToken = securityTokenAttempt.getOrNull()
        // The long-push fetch needs both a server id and a token; the session may be null.
        if (serverId != null && securityToken != null) {
            // Errors thrown by the fetch or by the long-push handler end up in the failure log
            // below. A handler error also skips marking as received and handling read ids.
            runCatching {
                pushPlatformRepository.acquireLongPushes(
                    securityToken,
                    serverId,
                    session
                )
            }.onSuccess { result ->
                result.pushes.takeIf { it.isNotEmpty() }?.let { longPushList ->
                    longPushList.forEach { longPush ->
                        longPushHandler.handleLongPush(longPush)
                    }
                    // Pushes without a message id are still handled but are not marked as
                    // received; duplicate ids collapse in the set.
                    val receivedIds = longPushList.mapNotNull { it.messageId }
                    // A failure to mark pushes as received is only logged, so read ids are still
                    // handled.
                    runCatching {
                        pushPlatformRepository.markPushesAsReceived(
                            securityToken,
                            serverId,
                            receivedIds.toSet()
                        )
                    }.onFailure { error ->
                        PushCoreLog.e(TAG, "onNewShortPush: mark as received error", error)
                    }
                }
                // Read ids are passed on only when the list is non-empty and a read handler
                // exists.
                result.pushReadIds.takeIf { it.isNotEmpty() }?.let { readPushIds ->
                    pushReadHandler?.handlePushRead(
                        IdsByServer(
                            serverId,
                            readPushIds
                        )
                    )
                }
            }.onFailure { error ->
                PushCoreLog.e(TAG, "onNewShortPush: acquireLongPushes failed", error)
            }
        }
    }

    companion object {
        private const val TAG = "PushPlatformInteractorImpl"
        /**
         * Keys looked up in the push attributes map of an incoming short push.
         */
        private const val MESSAGE_ID_KEY = "messageId"
        private const val SERVER_ID_KEY = "ps"
        private const val SESSION_KEY = "sessionKey"
        private const val USER_SECURITY_HASH_ID_KEY = "USHiD"
    }
}
