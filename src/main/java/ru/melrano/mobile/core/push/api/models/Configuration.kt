package ru.melrano.mobile.core.push.api.models

/**
 * Конфигурация PushCore
 */
data class Configuration(
    /**
     * Этим полем подписывается токен безопасности.
     */
    val providerUid: String,

    /**
     * Имя приложения Firebase
     */
    val firebaseAppName: String? = null,

    /**
     * Настройки конечных адресов
     */
    val networkEndpoints: NetworkEndpoints
) {
    /**
     * Настройки конечных адресов
     *
     * @property pushMessagesPath путь для получения push-сообщеиния, например "service/getMessages"
     * @property pushMessagesReceivedPath путь для подтверждения приема push-сообщения, например "service/messagesReceived"
     * @property pushMessagesReadPath путь для подтверждения чтения push-сообщения, например "service/messagesRead"
     * @property historyMessagesUrl адрес истории push-сообщений
     * @property pushServerUrls адреса серверов для push-сообщений
     */
    data class NetworkEndpoints(
        val pushServerUrls: Map<String, String>,
        val pushMessagesPath: String = "service/getMessages",
        val pushMessagesReceivedPath: String = "service/messagesReceived",
        val pushMessagesReadPath: String = "service/messagesRead",
        val historyMessagesUrl: String
    )
}
