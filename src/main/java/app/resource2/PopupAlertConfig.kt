package app.resource2

import android.graphics.drawable.Drawable

/**
 * Конфигурация для PopupAlert.
 *
 * @property title Текст заголовка
 * @property message Текст сообщения
 * @property icon Иконка
 * @property duration Длительность
 * @property popupTheme Тема уведомления
 * @property tag Тег для идентификации
 */
data class PopupAlertConfig(
    val title: ContextResolver<String>,
    val message: ContextResolver<String>? = null,
    val actionMessage: ContextResolver<String>? = null,
    val icon: ContextResolver<Drawable>,
    val duration: Int,
    val popupTheme: Int,
    val tag: String
)
