package ru.melrano.mobile.core.push.api.models

/**
 * Модель полученного адреса для отправки push сообщений
 */
interface PushAddress {
    /**
     * Тип облака
     */
    val cloudType: CloudType

    /**
     * Получение токена
     */
    val token: String
}
