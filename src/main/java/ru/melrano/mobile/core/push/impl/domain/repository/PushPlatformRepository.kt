package ru.melrano.mobile.core.push.impl.domain.repository

import java.io.IOException

import ru.melrano.mobile.core.push.api.models.HistoryEntity
import ru.melrano.mobile.core.push.api.models.SecurityToken
import ru.melrano.mobile.core.push.impl.models.domain.MessagesEntity

/**
 * Интерфейс для работы с платформой Push-сообщений.
 */
internal interface PushPlatformRepository {

    /**
     * Получить "фоновые" Push-сообщения.
     *
     * @param securityToken Токен для доступа к данным пользователя.
     * @param serverId Идентификатор сервера.
     * @param sessionKey Ключ сессии.
     *
     * @return Список Push-сообщений.
     */
    @Throws(IOException::class)
    fun acquireLongPushes(securityToken: SecurityToken, serverId: String, sessionKey: String?): MessagesEntity

    /**
     * Отметить Push-сообщения как "читанные".
     *
     * @param securityToken Токен для доступа к данным пользователя.
     * @param serverId Идентификатор сервера.
     * @param messageIds Идентификаторы сообщений.
     */
    @Throws(IOException::class)
    fun markPushesAsRead(securityToken: SecurityToken, serverId: String, messageIds: Set<String>)

    /**
     * Отметить Push-сообщения как "полученные".
     *
     * @param securityToken Токен для доступа к данным пользователя.
     * @param serverId Идентификатор сервера.
     * @param messageIds Идентификаторы сообщений.
     */
    @Throws(IOException::class)
    fun markPushesAsReceived(securityToken: SecurityToken, serverId: String, messageIds: Set<String>)

    /**
     * Получить Push-истории.
     *
     * @param securityToken Токен для доступа к данным пользователя.
     * @param maxCount Максимальное количество записей в списке.
     * @param startClientMessageId Идентификатор сообщения, начиная с которого требуется выгрузить историю push-ей.
     *
     * @return Список Push-сообщений.
     */
    fun acquireHistory(securityToken: SecurityToken, maxCount: Int, startClientMessageId: String?): HistoryEntity?
}
