/*
 * Declares a write-only container for user data, shaped like MetaCollector: named setters, a keyed
 * setter and a map update.
 */
package ru.pellalor.platform.clickstream

/**
 * Контейнер для данных о пользователе
 */
interface ProfileCollector {

    fun setAppId(newValue: String)

    /**
     * Clickstream.Builder.build calls this and setAppVersionNumber only when the builder received
     * a non-empty value.
     */
    fun setAppVersion(newValue: String)

    fun setAppVersionNumber(newValue: String)

    fun setClientBlock(newValue: String)

    fun setSessionId(newValue: String)

    fun setHashUserLoginId(newValue: String)

    fun setEfsId(newValue: String)

    fun setEpkId(newValue: String)

    fun setAnotherKeyValue(key: String, newValue: String)

    fun setAppLang(newValue: String)

    fun setPartnerId(newValue: String)

    fun setAdId(newValue: String)

    fun setSapId(newValue: String)

    fun setSabId(newValue: String)

    fun setDeviceId(newValue: String)

    fun update(map: Map<String, String>)
}
