package ru.melrano.mobile.core.push.api

/**
 * Интерфейс для проверки доступности облака.
 */
interface CloudAvailabilityProvider {

    /**
     * Проверка доступности облаков.
     *
     * @return true, если облако доступно.
     */
    fun hasAvailableClouds(): Boolean
}
