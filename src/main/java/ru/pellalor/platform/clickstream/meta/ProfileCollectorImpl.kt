package ru.pellalor.platform.clickstream.meta

import ru.pellalor.platform.clickstream.ProfileCollector
import ru.pellalor.platform.clickstream.meta.dataprovider.ProfileDataProvider
import ru.pellalor.platform.clickstream.utils.StringUtils

/**
 * Поставщик данных профиля
 */
class ProfileCollectorImpl : BaseCollector(), ProfileCollector {
    /**
     * Провайдер, поставляющий данные профиля, если он определен
     */
    private var profileDataProvider: ProfileDataProvider? = null

    /**
     * Обновить данные, пока установлен провайдер
     */
    override fun refreshData() {
        if (profileDataProvider != null) {
            val pr = profileDataProvider!!.profileData
            if (pr != null) {
                // Unlike MetaCollectorImpl, nothing is kept across a refresh. Every value set
                // through the setters is dropped and replaced by what the provider returns.
                valueMap.clear()
                update(pr)
            }
        }
    }

    /**
     * Установить провайдер и обновить данные
     */
    fun setProfileDataProvider(dataProvider: ProfileDataProvider) {
        profileDataProvider = dataProvider
        refreshData()
    }

    /**
     * Установить текущий hashed ЕПК id
     */
    override fun setEpkId(newValue: String) {
        updateValueIfNeeded("hashEpkId", newValue)
    }

    /**
     * Установить текущий hashed user ЕФС id
     */
    override fun setEfsId(newValue: String) {
        updateValueIfNeeded("hashEfsId", newValue)
    }

    /**
     * Установить текущий hashed user id
     */
    override fun setHashUserLoginId(newValue: String) {
        updateValueIfNeeded("hashUserLoginId", newValue)
    }

    /**
     * Установить текущий id сессии
     */
    override fun setSessionId(newValue: String) {
        updateValueIfNeeded("sessionId", newValue)
    }

    /**
     * Установить текущий мобильный язык приложения
     */
    override fun setAppLang(newValue: String) {
        updateValueIfNeeded("applicationLanguage", newValue)
    }

    /**
     * Установить произвольную запись данных
     */
    override fun setAnotherKeyValue(key: String, newValue: String) {
        // Key and value are cleaned the same way as in the named setters, so a free-form key can
        // overwrite one of them.
        updateValueIfNeeded(key, newValue)
    }

    /**
     * Установить значение device id
     */
    override fun setDeviceId(newValue: String) {
        updateValueIfNeeded("deviceId", newValue)
    }

    /**
     * Установить значение рекламного идентификатора
     */
    override fun setAdId(newValue: String) {
        updateValueIfNeeded("adId", newValue)
    }

    /**
     * Установить текущий Application Id
     */
    override fun setAppId(newValue: String) {
        updateValueIfNeeded("appId", newValue)
    }

    /**
     * Установить текущий Partner Id
     */
    override fun setPartnerId(newValue: String) {
        updateValueIfNeeded("partnerId", newValue)
    }

    /**
     * Установить текущий Sap Id
     */
    override fun setSapId(newValue: String) {
        updateValueIfNeeded("sapId", newValue)
    }

    /**
     * Установить текущий Sub Id
     */
    override fun setSabId(newValue: String) {
        // The value is stored under "subId", and readers of the map must use that key.
        updateValueIfNeeded("subId", newValue)
    }

    /**
     * Установить текущую версию приложения
     */
    override fun setAppVersion(newValue: String) {
        updateValueIfNeeded("appVersion", newValue)
    }

    /**
     * Установить текущий номер версии приложения
     */
    override fun setAppVersionNumber(newValue: String) {
        updateValueIfNeeded("appVersionNumber", newValue)
    }

    /**
     * Установить текущий клиентский блок
     */
    override fun setClientBlock(newValue: String) {
        updateValueIfNeeded("clientBlock", newValue)
    }

    /**
     * Обновить map и сообщить об изменениях
     */
    override fun update(map: Map<String, String>) {
        // Entries are written without comparing. callUpdate runs on every call, even for an empty
        // map or unchanged values.
        for ((key, value) in map) {
            valueMap[StringUtils.removeNonPrintedChars(key)] = StringUtils.removeNonPrintedChars(value)
        }
        callUpdate()
    }
}
