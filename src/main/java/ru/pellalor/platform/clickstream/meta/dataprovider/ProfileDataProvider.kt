package ru.pellalor.platform.clickstream.meta.dataprovider

import android.content.Context
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.DeviceIdProvider
import ru.pellalor.platform.clickstream.meta.dataprovider.helpers.SessionIdProvider
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger

/**
 * Класс  PROFILE data provider
 */
class ProfileDataProvider(
    /**
     * Контекст для получения локалей приложения
     */
    private val context: Context,
    private val deviceIdProvider: DeviceIdProvider,
    private val sessionIdProvider: SessionIdProvider
) {
    /**
     * Язык первой локали конфигурации приложения или [UNKNOWN]
     */
    private val appLanguage: String
        get() {
            val systemLocales = context.resources.configuration.locales
            // This is the language of the app configuration's first locale, e.g. "ru" for ru_RU.
            // It can differ from systemLanguage, which comes from Locale.getDefault().
            return if (systemLocales.isEmpty) UNKNOWN else systemLocales[0].language
        }
    /**
     * Данные профиля: язык приложения, id устройства и id сессии
     */
    val profileData: Map<String, String>
        get() {
            // The providers are asked on every read, so the map carries their current values.
            val deviceId = deviceIdProvider.deviceId
            val sessionId = sessionIdProvider.getSessionId()
            ClkstrLogger.info(TAG_PROFILE_DATA, "DeviceId: $deviceId")
            ClkstrLogger.info(TAG_PROFILE_DATA, "SessionId: $sessionId")
            // Always exactly these three keys. ProfileCollectorImpl clears its map before applying
            // them.
            return mapOf(
                "applicationLanguage" to appLanguage,
                "deviceId" to deviceId,
                "sessionId" to sessionId
            )
        }

    private companion object {
        /**
         * Тег для логирования
         */
        private const val TAG_PROFILE_DATA = "ProfileData"
        /**
         * возвращаем неизвестное значение
         * если нет известных данных
         */
        private const val UNKNOWN: String = "UNKNOWN"
    }
}
