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
    val cloudType: CloudType

    /**
     * Текущая приоритезация.
     */
    val priority: PushPriority

    /**
     * Приоритезация, установленная при получении.
     */
    val originalPriority: PushPriority

    /**
     * Полученные аттрибуты push сообщения
     */
    val pushAttributes: Map<String, String?>
}
