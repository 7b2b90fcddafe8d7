package ru.pellalor.platform.clickstream.meta

import ru.pellalor.platform.clickstream.meta.callback.MapChangedCallback
import ru.pellalor.platform.clickstream.utils.StringUtils

/**
 * Базовый класс для поставщиков метаданных
 */
abstract class BaseCollector{
    /**
     * Map с текущими записями
     */
    val valueMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Обновить данные
     */
    abstract fun refreshData()
    /**
     * Коллбек изменения значений
     */
    private var mCallback: MapChangedCallback? = null

    /**
     * метод для установки Callback
     */
    fun subscribeToChanges(callback: MapChangedCallback) {
        // Subscribing pushes the current map at once, so a new callback sees existing values
        // without waiting for the next change.
        mCallback = callback
        callUpdate()
    }

    /**
     * Обновить значение, если новое значение не совпадает со старым
     */
    @Synchronized
    fun updateValueIfNeeded(key: String, newValue: String) {
        val removeNonPrintedChars = StringUtils.removeNonPrintedChars(key)
        val cleanNewValue = StringUtils.removeNonPrintedChars(newValue)
        // Key and value are compared after cleaning, so a value that differs only by non-printed
        // characters counts as unchanged and sends no callback.
        if (cleanNewValue != valueMap[removeNonPrintedChars]) {
            valueMap[removeNonPrintedChars] = cleanNewValue
            callUpdate()
        }
    }

    /**
     * Обновить данные , вызвав коллбек
     */
    @Synchronized
    fun callUpdate() {
        if (mCallback != null) {
            // The callback gets a snapshot from toMap, so later writes to valueMap do not change
            // what the subscriber received.
            mCallback!!.mapChanged(valueMap.toMap())
        }
    }

    /**
     * Получить копию карты
     */
    @Synchronized
    internal fun getValueMapCopy(): Map<String, String> {
        return valueMap.toMap()
    }
}
