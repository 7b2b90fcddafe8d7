package ru.melrano.mobile.core.push.impl.data.network

import java.io.IOException
import ru.melrano.mobile.core.push.api.models.SecurityToken
import ru.melrano.mobile.core.push.impl.models.domain.EmptyResponse
import ru.melrano.mobile.core.push.impl.models.domain.HistoryResponse
import ru.melrano.mobile.core.push.impl.models.domain.MessagesResponse

/**
 * Интерфейс для работы с сетью
 */

internal interface PushPlatformApiMapper {

    /**
     * Получение истории нотификаций
     */

    @Throws(IOException::class)
    fun getHistory(
        securityToken: SecurityToken,
        startClientMessageId: String?,
        maxCount: Int
    ): HistoryResponse

    /**
     * Отметка полученных нотификаций
     */

    @Throws(IOException::class)
    fun markMessagesAsReceived(
        serverId: String,
        securityToken: SecurityToken,
        messageIds: Set<String>
    ): EmptyResponse

    /**
     * Отметка прочитанных нотификаций
     */

    @Throws(IOException::class)
    fun markMessagesAsRead(
        serverId: String,
        securityToken: SecurityToken,
        messageIds: Set<String>
    ): EmptyResponse

    /**
     * Получение пушей
     */

    @Throws(IOException::class)
    fun getMessages(
        serverId: String,
        securityToken: SecurityToken,
        sessionKey: String?,
        syncToken: String
    ): MessagesResponse

}
