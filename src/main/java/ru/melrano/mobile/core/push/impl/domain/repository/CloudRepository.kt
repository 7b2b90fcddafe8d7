package ru.melrano.mobile.core.push.impl.domain.repository

import ru.melrano.mobile.core.push.api.models.CloudType

/**
 * Интерфейс для работы с облаком push-сообщений.
 */
interface CloudRepository {

    /**
     * Возвращает тип облака.
     */
    val cloudType: CloudType

    /**
     * Возвращает текущий адрес push-сообщения.
     */
    fun getPushAddress(): String?

    /**
     * Метод возращает признак доступности облака.
     *
     * @return Если `true`, то облако доступно для использования.
     */
    fun isAvailable(): Boolean

    /**
     * Послать сигнал Ack.
     *
     * @param messageId Идентификатор сообщения.
     */
    fun sendAck(messageId: String)

    /**
     * Обработчик получения нового pushAddress-а.
     *
     * @param pushAddress Полученный адрес.
     *
     * @return Если `true`, то pushAddress изменился.
     */
    fun onNewPushAddress(pushAddress: String?): Boolean
}
