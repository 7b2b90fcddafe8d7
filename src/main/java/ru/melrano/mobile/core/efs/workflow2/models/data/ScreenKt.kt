@file:JvmName("ScreenKt")

package ru.melrano.mobile.core.efs.workflow2.models.data

/**
 * Возвращает [Widget] лежащих "в ячейке".
 *
 * @param key Ключ области виджетов в [Screen.widgetAreas]
 *
 * Например:
 * ```kotlin
 *  val widgets = screen.getWidgets("widget.area.for.additional.data")
 * ```
 *
 * @return Возвращает список [Widget] или null, если по ключу ничего нет.
 */
fun Screen.getWidgets(key: String): List<Widget>? {
    // An absent key gives null; a key that is present may still give an empty list.
    return widgetAreas[key]
}
