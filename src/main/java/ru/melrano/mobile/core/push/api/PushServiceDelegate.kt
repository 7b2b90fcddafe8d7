package ru.melrano.mobile.core.push.api

import ru.melrano.mobile.core.push.api.models.PushAddress
import ru.melrano.mobile.core.push.api.models.PushMessage

/**
 * Интерфейс для делегации нового адреса и push-сообщений.
 */
interface PushServiceDelegate {

    /**
     * Обработка push-адреса.
     * @param pushAddress адрес.
     */
    fun onNewPushAddress(pushAddress: PushAddress)

    /**
     * Обработка push-сообщения.
     *
     * @param pushMessage данные пушсообщения.
     */
    fun onNewShortPush(pushMessage: PushMessage)
}
