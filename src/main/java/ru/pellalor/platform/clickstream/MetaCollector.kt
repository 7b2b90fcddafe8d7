/*
 * Declares a write-only container for device and application data, with a setter per known field,
 * one setter for any key and a map-wide update. Clickstream.Builder.build always sets the API key
 * and sets the Sber id only when it is non-empty.
 */
package ru.pellalor.platform.clickstream

/**
 * Контейнер для данных об устройстве и приложении
 */
interface MetaCollector {

    fun setApiKey(newValue: String)

    fun setAbi(newValue: String)

    fun setAnotherKeyValue(key: String, newValue: String)

    fun setBrowser(newValue: String)

    fun setDeviceModel(newValue: String)

    fun setSberId(newValue: String)

    fun setDeviceMemorySize(newValue: String)

    fun setScreenSize(newValue: String)

    fun setOperationSystem(newValue: String)

    fun setDeviceVendor(newValue: String)

    fun setPlatform(newValue: String)

    fun setOperationSysVer(newValue: String)

    fun setSystemLang(newValue: String)

    fun update(map: Map<String, String>)
}
