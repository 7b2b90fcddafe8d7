package ru.melrano.mobile.core.push.api

import ru.melrano.mobile.core.push.api.models.PushMessage

/**
 * Интерфейс обработчика коротких пушей.
 */
interface ShortPushHandler {

    /**
     * Обработка короткого push-сообщения.
     *
     * @param pushMessage сообщение.
     *
     * @return true, если обработали короткий пуш.
     */
    fun handleShortPush(pushMessage: PushMessage): Boolean
}
