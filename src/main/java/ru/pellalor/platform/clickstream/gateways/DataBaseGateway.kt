/*
 * Declares the storage contract for analytics data and crash events. It covers storing new items,
 * fetching stored items as request beans for sending, and wiping everything. It also covers
 * keeping meta and profile maps. Crashes are addressed by single id and data records by lists of
 * ids, each through a trio of mark-as-sending, mark-as-not-sending and delete.
 */
package ru.pellalor.platform.clickstream.gateways

import java.util.Date
import java.util.concurrent.ExecutionException
import ru.pellalor.platform.clickstream.models.data.AnalyticsData
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent
import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean

interface DataBaseGateway {

    fun storeNewData(analyticsData: AnalyticsData)

    fun storeNewCrash(crash: CrashEvent)
    fun wipeAllData()

    @Throws(ExecutionException::class, InterruptedException::class)
    fun prepareDb(clearDate: Date): Boolean

    fun getStoredCrashBean(): CrashRequestBean?

    @Throws(ExecutionException::class, InterruptedException::class)
    fun getDatabaseSize(): Int

    fun markCrashAsNotSending(id: Long)
    fun deleteCrash(id: Long)
    fun markCrashAsSending(id: Long)
    fun markDataAsNotSending(ids: List<Long>)
    fun deleteData(ids: List<Long>)
    fun markDataAsSending(ids: List<Long>)

    /**
     * Both lost-data lookups are capped by maxDataCount and may return null; getLostAnalyticsData
     * also skips the given ids.
     */
    fun getLostStoredBean(maxDataCount: Int): EventRequestBean?

    fun getLostAnalyticsData(excludeIds: List<Long>, maxDataCount: Int): List<AnalyticsData>?

    fun updateMeta(analyticsMeta: Map<String, String>)

    /**
     * Обновление профиля пользователя CS
     *
     * @param analyticsProfile свойства профиля пользователя
     */
    fun updateProfile(analyticsProfile: Map<String, String>)

    /**
     * Получение профиля пользователя
     *
     * @param restoreKeys ключи свойств профиля пользователя
     *
     */
    fun getRestoreProfileData(restoreKeys: List<String>) : Map<String, String>?
}
