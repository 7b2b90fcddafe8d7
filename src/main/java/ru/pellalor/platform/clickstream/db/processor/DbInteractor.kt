/*
 * Declares the database operations of the clickstream layer. These are preparing with a deletion
 * date, storing events and crashes, reading batches capped by maxDataCount, and syncing meta and
 * profile maps. Rows are addressed by Long ids, which the caller uses to mark them as sending,
 * clear that mark, or remove them.
 */
package ru.pellalor.platform.clickstream.db.processor

import java.util.Date

import ru.pellalor.platform.clickstream.models.data.AnalyticsData
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent
import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean

interface DbInteractor {

    fun prepareDb(deletingDate: Date)

    fun getStoredBean(maxDataCount: Int): EventRequestBean?

    fun getStoredCrashBean(): CrashRequestBean?

    fun getLastStoredBean(maxDataCount: Int): EventRequestBean?

    fun markDataAsSending(ids: List<Long>)

    fun markDataAsNotSending(ids: List<Long>)

    fun removeData(ids: List<Long>)

    fun markCrashAsSending(id: Long)

    fun markCrashAsNotSending(id: Long)

    fun removeCrash(id: Long)

    /**
     * Returns a Long, the same type the mark and remove methods take as ids.
     */
    fun addNewData(data: AnalyticsData): Long

    fun syncProfile(profileMap: Map<String, String>)

    fun addNewCrash(crash: CrashEvent): Long

    fun syncMeta(metaMap: Map<String, String>)

    fun getDatabaseSize(): Int

    fun restoreProfileData(keys: List<String>): Map<String, String>?

    fun wipeData()

    /**
     * excludeIds lets a caller skip rows it already holds, and maxDataCount caps the batch size.
     */
    fun getLostAnalyticsData(excludeIds: List<Long>, maxDataCount: Int): List<AnalyticsData>?

}
