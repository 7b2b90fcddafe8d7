package ru.melrano.mobile.core.push.impl.models.domain

import ru.melrano.mobile.core.push.api.models.PushEntity

/**
 * Ответ на получение списка сообщений пуш
 */
internal data class MessagesEntityImpl(

    /**
     * Список Id прочитанных сообщений
     */
    override val pushReadIds: Set<String>,

    /**
     * Список сообщений
     */
    override val pushes: List<PushEntity>

) : MessagesEntity {
}
