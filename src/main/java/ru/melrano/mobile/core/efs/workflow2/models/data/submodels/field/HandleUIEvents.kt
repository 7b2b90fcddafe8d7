package ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field

/**
 * Описание событий, на которое подписан UI
 *
 * @property on событие, на которое нужно реагировать
 * @property eventName дополнительные данные события
 */
interface HandleUIEvents {

    /**
     * Both may be null; the JSON form leaves absent keys as null.
     */
    val on: String?
    val eventName: String?
}
