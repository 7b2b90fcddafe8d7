package ru.pellalor.platform.clickstream.meta

import ru.pellalor.platform.clickstream.MetaCollector
import ru.pellalor.platform.clickstream.meta.dataprovider.MetaDataProvider
import ru.pellalor.platform.clickstream.utils.StringUtils

/**
 * Поставщик метаданных
 */
class MetaCollectorImpl : BaseCollector(), MetaCollector {
    /**
     * Провайдер, поставляющий метаданные, если он определен
     */
    private var metaDataProvider: MetaDataProvider? = null

    /**
     * Обновить значения в Map и сообщить об обновлении.
     */
    private fun updateIfContainsNotSame(updaterMap: Map<String, String>): Boolean {
        // True if at least one entry was added or changed. This lets update() send one callback
        // per batch, not one per key.
        var isValueChange = false
        for ((key, value) in updaterMap) {
            val removeNonPrintedChars = StringUtils.removeNonPrintedChars(key)
            val cleanValue = StringUtils.removeNonPrintedChars(value)
            // An entry is skipped only when its cleaned key already holds the same cleaned value.
            // Keys that clean to the same string overwrite each other, and the last one wins.
            if (valueMap.containsKey(removeNonPrintedChars) &&
                valueMap[removeNonPrintedChars] == cleanValue
            ) {
                continue
            }
            valueMap[removeNonPrintedChars] = cleanValue
            isValueChange = true
        }
        return isValueChange
    }

    /**
     * Обновить данные, пока установлен провайдер
     */
    override fun refreshData() {
        // Without a provider this does nothing and valueMap is left as it is.
        if (metaDataProvider != null) {
            val metaData = metaDataProvider!!.metaData
            if (metaData != null) {
                // apiKey and sberId come from setters, not from the provider, so they are saved
                // here and put back after clear(). Empty values are not put back. Every other key
                // the provider does not return is dropped.
                val currentApiKey: String = valueMap.getOrDefault("apiKey", "")
                val currentSberId: String = valueMap.getOrDefault("sberId", "")
                val previousValues = valueMap.toMap()
                // After clearing, update() compares against a nearly empty map, so the callback
                // fires whenever the provider returns a key other than the two restored ones.
                valueMap.clear()
                if (currentApiKey.isNotEmpty()) {
                    valueMap["apiKey"] = currentApiKey
                }
                if (currentSberId.isNotEmpty()) {
                    valueMap["sberId"] = currentSberId
                }
                if (updateIfContainsNotSame(metaData) || valueMap != previousValues) {
                    callUpdate()
                }
            }
        }
    }

    /**
     * Установить провайдер и обновить данные
     */
    fun setMetaDataProvider(dataProvider: MetaDataProvider) {
        metaDataProvider = dataProvider
        // Setting the provider refreshes at once, which replaces all provider keys.
        refreshData()
    }

    /**
     * Установить текущий apiKey
     */
    override fun setApiKey(newValue: String) {
        updateValueIfNeeded("apiKey", newValue)
    }

    /**
     * Установить текущую платформу
     */
    override fun setPlatform(newValue: String) {
        updateValueIfNeeded("platform", newValue)
    }

    /**
     * Установить текущий id пользователя
     */
    override fun setSberId(newValue: String) {
        updateValueIfNeeded("sberId", newValue)
    }

    /**
     * Установить текущий размер экрана
     */
    override fun setScreenSize(newValue: String) {
        updateValueIfNeeded("screenSize", newValue)
    }

    /**
     * Установить текущую операционную систему
     */
    override fun setOperationSystem(newValue: String) {
        updateValueIfNeeded("operationSystem", newValue)
    }

    /**
     * Установить текущую версию операционной системы
     */
    override fun setOperationSysVer(newValue: String) {
        updateValueIfNeeded("operationSystemVersion", newValue)
    }

    /**
     * Установить текущий язык системы
     */
    override fun setSystemLang(newValue: String) {
        updateValueIfNeeded("systemLanguage", newValue)
    }

    /**
     * Установить текущий производитель устройства
     */
    override fun setDeviceVendor(newValue: String) {
        updateValueIfNeeded("deviceVendor", newValue)
    }

    /**
     * Установить текущую модель устройства
     */
    override fun setDeviceModel(newValue: String) {
        updateValueIfNeeded("deviceModel", newValue)
    }

    /**
     * Установить текущий размер памяти для устройства
     */
    override fun setDeviceMemorySize(newValue: String) {
        updateValueIfNeeded("deviceMemorySize", newValue)
    }

    /**
     * Установить текущий ABI текущей платформы устройства
     */
    override fun setAbi(newValue: String) {
        updateValueIfNeeded("deviceAbi", newValue)
    }

    /**
     * Установить текущий веб-браузер пользователя
     */
    override fun setBrowser(newValue: String) {
        updateValueIfNeeded("browser", newValue)
    }

    /**
     * Установить произвольную запись данных
     */
    override fun setAnotherKeyValue(key: String, newValue: String) {
        // The free-form key can overwrite any named key, such as "apiKey".
        updateValueIfNeeded(key, newValue)
    }

    /**
     * Обновить map и сообщить об изменениях
     */
    override fun update(map: Map<String, String>) {
        if (updateIfContainsNotSame(map)) {
            callUpdate()
        }
    }
}
