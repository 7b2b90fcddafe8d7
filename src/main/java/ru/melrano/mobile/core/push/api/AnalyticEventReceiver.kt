package ru.melrano.mobile.core.push.api

/**
 * Данные по техническим событиям. Для отладки.
 */
interface AnalyticEventReceiver {
    /**
     * Получение адреса через огнебейс для FirebaseCloud.
     * Тип адреса - Push.
     */
    fun onFirebasePushAddress()

    /**
     * Получение Null адреса от фоенбейза для FirebaseCloud.
     * Тип адреса - Push.
     * @param servicesStatus - статус гугл сервисов.
     */
    fun onFirebasePushAddressIsNull(servicesStatus: Int)

    /**
     * Получение ошибки при извлечении адреса от фоенбейса для FirebaseCloud.
     * Тип адреса - Push.
     * @param message - сообщение ошибки.
     * @param servicesStatus - статус гугл сервисов.
     */
    fun onFirebasePushAddressError(message: String?, servicesStatus: Int)

    /**
     * Экземпляр firebase оказался null, пуш адрес не создан.
     * Тип адреса - Push.
     * @param playServicesStatus - статус гугл сервисов.
     */
    fun onFirebaseInstanceIdGetInstanceIsNull(playServicesStatus: Int)

    /**
     * Экземпляр firebase для firebase messaging оказался null, пуш адрес не создан.
     * Тип адреса - Push.
     * @param playServicesStatus - статус гугл сервисов.
     */
    fun onFirebaseMessagingGetInstanceIsNull(playServicesStatus: Int)

    /**
     * Получение адреса через Huawei для HuaweiCloud.
     * Тип адреса - Push.
     */
    fun onHuaweiPushAddress()

    /**
     * Получение ошибки при извлечении адреса от Huawei для HuaweiCloud.
     * Тип адреса - Push.
     * @param message - сообщение ошибки.
     * @param servicesStatus - статус сервисов.
     */
    fun onHuaweiPushAddressError(message: String?, servicesStatus: Int)

    /**
     * Ошибка парсинга лонг пуша.
     * @param exception - исключение.
     */
    fun onLongPushParseError(exception: Exception)
}
