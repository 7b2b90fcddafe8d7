/*
 * Implements DataBaseGateway without any storage. Store, update, mark and delete calls do nothing.
 * Lookups return null, and the size is reported as 0. prepareDb always reports success, so a
 * caller sees an empty but ready database.
 */
package ru.pellalor.platform.clickstream.db

import java.util.Date

import ru.pellalor.platform.clickstream.gateways.DataBaseGateway
import ru.pellalor.platform.clickstream.models.data.AnalyticsData
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent
import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean

class StubDataBaseGatewayImpl : DataBaseGateway {
    /**
     * Returns true whatever clearDate is, so callers proceed as if the database were prepared.
     */
    override fun prepareDb(clearDate: Date): Boolean {
        return true
    }

    /**
     * A null result here and in the other lookups means there is nothing stored to send or
     * restore.
     */
    override fun getStoredCrashBean(): CrashRequestBean? {
        return null
    }

    override fun getLostStoredBean(maxDataCount: Int): EventRequestBean? {
        return null
    }

    override fun markDataAsSending(ids: List<Long>) {}

    override fun markDataAsNotSending(ids: List<Long>) {}

    override fun deleteData(ids: List<Long>) {}

    override fun getLostAnalyticsData(excludeIds: List<Long>, maxDataCount: Int): List<AnalyticsData>? {
        return null
    }

    override fun markCrashAsSending(id: Long) {}

    override fun markCrashAsNotSending(id: Long) {}

    override fun deleteCrash(id: Long) {}

    override fun updateProfile(analyticsProfile: Map<String, String>) {}

    override fun storeNewCrash(crash: CrashEvent) {}

    /**
     * The data is discarded, so nothing passed here can be read back later.
     */
    override fun storeNewData(analyticsData: AnalyticsData) {}

    override fun updateMeta(analyticsMeta: Map<String, String>) {}

    /**
     * A constant 0 keeps any size-based check from seeing stored rows.
     */
    override fun getDatabaseSize(): Int {
        return 0
    }

    override fun getRestoreProfileData(restoreKeys: List<String>): Map<String, String>? {
        return null
    }

    override fun wipeAllData() {}

}
