package ru.melrano.mobile.core.push.api.models

/**
 * Иды сообщений, сгруппированные по серверу
 */
data class IdsByServer(
    /**
     * Идентификатор сервера
     */
    val serverId: String,

    /**
     * Иды сообщений
     */
    val messageIds: Set<String>
)
