package ru.pellalor.platform.clickstream.meta.callback

/**
 * Коллбек изменения карты значений
 */
fun interface MapChangedCallback {
    /**
     * Вызывается с копией карты после её изменения
     */
    fun mapChanged(newMap: Map<String, String>)
}
