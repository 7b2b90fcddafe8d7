/*
 * Wraps PushPlatformApiMapper calls with success checks, turning each reply into a domain result
 * or into an Exception carrying the server's error code and detail. acquireHistory makes one
 * history request. acquireLongPushes polls the messages endpoint repeatedly, passing each reply's
 * next sync token into the following call until the server signals no more data, and merges all
 * pages. The two mark methods skip the network entirely for an empty id set.
 */
package ru.melrano.mobile.core.push.impl.data.network

import android.content.Context
import java.io.IOException
import ru.melrano.mobile.core.push.api.PushCoreLog
import ru.melrano.mobile.core.push.api.models.HistoryEntity
import ru.melrano.mobile.core.push.api.models.PushEntity
import ru.melrano.mobile.core.push.api.models.SecurityToken
import ru.melrano.mobile.core.push.impl.domain.repository.PushPlatformRepository
import ru.melrano.mobile.core.push.impl.models.HistoryEntityImpl
import ru.melrano.mobile.core.push.impl.models.domain.MessagesEntity
import ru.melrano.mobile.core.push.impl.models.domain.MessagesEntityImpl
import ru.melrano.mobile.core.push.impl.models.domain.MessagesResponse

/**
 * Репозиторий, получающий пуши полингом
 */

internal class PushPlatformRepositoryImpl(
    private val context: Context,
    private val pushPlatformApiMapper: PushPlatformApiMapper
) : PushPlatformRepository {

    override fun acquireHistory(
        securityToken: SecurityToken, maxCount: Int, startClientMessageId: String?
    ): HistoryEntity {
        PushCoreLog.d(
            TAG,
            "acquireHistory: startClientMessageId = $startClientMessageId, maxCount = $maxCount"
        )

        val response = pushPlatformApiMapper.getHistory(
            securityToken, startClientMessageId, maxCount
        )

        if (response.success) {
           // needYetAnotherRequest counts as false when the data or the flag is missing, and a
           // missing message list becomes an empty list.
           return HistoryEntityImpl(
                response.data?.needYetAnotherRequest == true,
                response.data?.messageList ?: listOf()
            )
        } else {
            throw Exception("acquireHistory: returned error code = ${response.errorCode}, detail = ${response.errorDetail}")
        }
    }

    @Throws(IOException::class)
    override fun acquireLongPushes(
        securityToken: SecurityToken, serverId: String, sessionKey: String?
    ): MessagesEntity {
        PushCoreLog.d(TAG, "acquireLongPushes: serverCode = $serverId")
        // The first request sends EMPTY_SYNC_TOKEN, the literal text "null"; later requests send
        // the previous reply's nextSyncToken.
        var syncToken: String? = EMPTY_SYNC_TOKEN

        // These are created only when a page brings data; both end as empty collections when no
        // page did.
        var resultingMessageIds: MutableSet<String>? = null
        var resultingPushesList: MutableList<PushEntity>? = null

        var response: MessagesResponse? = null

        // Because response is null before the first call, at least one request is always made. The
        // loop goes on while the flag is true or missing and a next token exists. E.g. page one
        // has needYetAnotherRequest true and nextSyncToken t1, so t1 is sent next; page two has
        // false, so the loop stops.
        while (response?.data?.needYetAnotherRequest != false && syncToken != null) {
            val newResponse =
                pushPlatformApiMapper.getMessages(serverId, securityToken, sessionKey, syncToken)

            response = newResponse
            PushCoreLog.d(TAG, "doSync: got $newResponse")

            // A failed page throws and drops whatever earlier pages gathered.
            if (newResponse.success) {
                // Read ids from all pages merge into a set, so repeats collapse; messages are
                // appended in page order without removing duplicates.
                val messageIds = newResponse.data?.readMessageIds
                if (!messageIds.isNullOrEmpty()) {
                    if (resultingMessageIds == null) {
                        resultingMessageIds = mutableSetOf()
                    }
                    resultingMessageIds.addAll(messageIds)
                }

                val pushes = newResponse.data?.messageList
                if (!pushes.isNullOrEmpty()) {
                    if (resultingPushesList == null) {
                        resultingPushesList = mutableListOf()
                    }
                    resultingPushesList.addAll(pushes)
                }

                // A success reply without data or without nextSyncToken sets this to null, which
                // ends the loop.
                syncToken = response.data?.nextSyncToken
            } else {
                throw Exception("doSync: returned error code = ${newResponse.errorCode}, detail = ${newResponse.errorDetail}")
            }
        }

        PushCoreLog.d(TAG, "doSync: completed")

        return MessagesEntityImpl(
            resultingMessageIds ?: setOf(),
            resultingPushesList ?: listOf()
        )
    }

    @Throws(IOException::class)
    override fun markPushesAsRead(
        securityToken: SecurityToken, serverId: String, messageIds: Set<String>
    ) {
        PushCoreLog.d(
            TAG, "markPushesAsRead: serverId = $serverId, messageIds = $messageIds"
        )

        // No request is sent for an empty set, so the mapper never gets an empty id list from
        // here.
        if (messageIds.isNotEmpty()) {
            val response = pushPlatformApiMapper.markMessagesAsRead(
                serverId = serverId, securityToken = securityToken, messageIds = messageIds
            )

            if (!response.success) {
                throw Exception("markPushesAsRead: returned error code = ${response.errorCode}, detail = ${response.errorDetail}")
            }
        }
    }

    @Throws(IOException::class)
    override fun markPushesAsReceived(
        securityToken: SecurityToken, serverId: String, messageIds: Set<String>
    ) {
        PushCoreLog.d(
            TAG, "markPushesAsReceived: serverId = $serverId, messageIds = $messageIds"
        )

        if (messageIds.isNotEmpty()) {
            val response = pushPlatformApiMapper.markMessagesAsReceived(
                serverId = serverId, securityToken = securityToken, messageIds = messageIds
            )

            if (!response.success) {
                throw Exception("markPushesAsReceived: returned error code = ${response.errorCode}, detail = ${response.errorDetail}")
            }
        }
    }

    companion object {
        private const val TAG = "PushPlatformRepositoryImpl"

        private const val EMPTY_SYNC_TOKEN = "null"
    }
}
