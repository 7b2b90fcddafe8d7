package ru.melrano.mobile.core.push.impl.models.domain

import ru.melrano.mobile.core.push.api.models.PushEntity

/**
 * Ответ на получение списка сообщений пуш
 */
internal interface MessagesEntity {

    /**
     * Список Id прочитанных сообщений
     */
    val pushReadIds: Set<String>

    /**
     * Список сообщений
     */
    val pushes: List<PushEntity>
}
