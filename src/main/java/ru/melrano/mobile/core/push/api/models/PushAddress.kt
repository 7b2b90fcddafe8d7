package ru.melrano.mobile.core.push.api.models

/**
 * Модель полученного адреса для отправки push сообщений
 */
interface PushAddress {
    /**
     * Тип облака
     */
    fun getCloudType(): CloudType

    /**
     * Получение токена
     */
    fun getToken(): String
}
