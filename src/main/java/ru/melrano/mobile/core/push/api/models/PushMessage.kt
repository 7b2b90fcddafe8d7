package ru.melrano.mobile.core.push.api.models

/**
 * Модель push сообщения
 */
interface PushMessage {
    /**
     * Тип облака, где было получено сообщение.
     *
     * @see CloudType
     */
    fun getCloudType(): CloudType

    /**
     * Текущая приоритезация.
     */
    fun getPriority(): PushPriority

    /**
     * Приоритезация, установленная при получении.
     */
    fun getOriginalPriority(): PushPriority

    /**
     * Полученные аттрибуты push сообщения
     */
    fun getPushAttributes(): Map<String, String?>
}
