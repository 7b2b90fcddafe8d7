package ru.melrano.mobile.core.push.api

/**
 * Интерфейс для получения device id.
 */
interface DeviceIdProvider {

    /**
     * Получения device id.
     *
     * @return device id.
     */
    fun getDeviceId(): String
}
