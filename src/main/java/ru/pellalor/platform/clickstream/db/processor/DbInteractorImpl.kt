/*
 * Stores clickstream events and crash records in the local database through one DAO, linking each
 * stored item to the latest meta and profile rows. syncMeta and syncProfile replace those rows,
 * and they must run before addNewData or addNewCrash: without both rows nothing is inserted and 0
 * comes back. The read methods build request beans from stored rows plus the meta and profile maps
 * those rows point to. Callers then flag rows as sending or not sending by id, or remove them.
 */
package ru.pellalor.platform.clickstream.db.processor

import java.util.Date
import java.util.SortedMap
import ru.pellalor.platform.clickstream.db.processor.entities.MetaDBEntity
import ru.pellalor.platform.clickstream.db.processor.entities.ProfileDBEntity
import ru.pellalor.platform.clickstream.db.processor.entities.converter.AnalyticsDataDBEntityConverter
import ru.pellalor.platform.clickstream.db.processor.entities.converter.CrashToDbConverter
import ru.pellalor.platform.clickstream.models.data.AnalyticsData
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent
import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean
import ru.pellalor.platform.clickstream.utils.TimeFormatUtils

class DbInteractorImpl(private val dataBase: SberbankAnalyticsDB) : DbInteractor {

    /**
     * The DAO is fetched once and shared by every method, so all reads and writes go through the
     * same instance.
     */
    private val analyticsDao = dataBase.getDao()

    override fun wipeData() {
        dataBase.clearAllTables()
    }

    override fun prepareDb(deletingDate: Date) {
        // The cutoff date is turned into a string by TimeFormatUtils first, so the DAO receives
        // the formatted text rather than the Date.
        analyticsDao.prepareDataBase(TimeFormatUtils.formatDate(deletingDate))
    }

    override fun syncMeta(metaMap: Map<String, String>) {
        // Locking on this instance stops the clean and the insert from interleaving with another
        // syncMeta or syncProfile call on the same object. The other methods do not take this
        // lock.
        synchronized(this) {
            analyticsDao.cleanMeta()
            // toSortedMap stores the keys in natural order; for example, {"b":"2","a":"1"} is kept
            // as a then b.
            val meta = MetaDBEntity(metaMap = metaMap.toSortedMap())
            analyticsDao.insertMeta(meta)
        }
    }

    override fun syncProfile(profileMap: Map<String, String>) {
        synchronized(this) {
            analyticsDao.cleanProfile()
            val profile = ProfileDBEntity(profileMap = profileMap.toSortedMap())
            analyticsDao.insertProfile(profile)
        }
    }

    /**
     * Returns only the requested keys whose values exist and are non-empty. For example, keys [a,
     * b, c] against profile {a:"1", b:""} give {a:"1"}. The result is an empty map when there is
     * no last profile or its map is empty.
     */
    override fun restoreProfileData(keys: List<String>): Map<String, String> {
        val map = HashMap<String, String>()
        val lastProfile = analyticsDao.getLastProfile()

        if (lastProfile?.profileMap?.isNotEmpty() == true) {
            for (key in keys) {
                val str = lastProfile.profileMap?.get(key) ?: continue
                if (str.isNotEmpty()) {
                    map[key] = str
                }
            }
        }
        return map
    }

    /**
     * Gives null both when no row has this id and when the row's map is null.
     */
    private fun getMetaById(id: Int): SortedMap<String, String>? {
        return analyticsDao.getMetaById(id)?.metaMap
    }

    private fun getProfileById(id: Int): SortedMap<String, String>? {
        return analyticsDao.getProfileById(id)?.profileMap
    }

    /**
     * Returns null unless the last meta and the last profile both exist with non-empty maps and
     * the DAO returns at least one data row for that pair.
     */
    override fun getLastStoredBean(maxDataCount: Int): EventRequestBean? {
        var clickstreamBean: EventRequestBean? = null
        val lastMeta = analyticsDao.getLastMeta()
        val lastProfile = analyticsDao.getLastProfile()

        if (lastMeta != null && lastProfile != null &&
            lastMeta.metaMap?.isNotEmpty() == true &&
            lastProfile.profileMap?.isNotEmpty() == true
        ) {
            val lastData =
                analyticsDao.getDataByMetaProfile(lastMeta.ownId, lastProfile.ownId, maxDataCount)
            if (!lastData.isNullOrEmpty()) {
                clickstreamBean =
                        EventRequestBean(
                            lastMeta.metaMap,
                            lastProfile.profileMap,
                            AnalyticsDataDBEntityConverter.reverseList(lastData)
                        )
            }
        }

        return clickstreamBean
    }

    /**
     * Unlike getLastStoredBean, this needs only the two ids and does not check that their maps are
     * non-empty. excludeIds goes to the DAO query unchanged, and an empty result becomes null.
     */
    override fun getLostAnalyticsData(
        excludeIds: List<Long>,
        maxDataCount: Int
    ): List<AnalyticsData>? {
        var analyticsList: List<AnalyticsData>? = null
        val metaId = analyticsDao.getLastMeta()?.ownId
        val profileId = analyticsDao.getLastProfile()?.ownId

        if (metaId != null && profileId != null) {
            val lostData =
                    analyticsDao.getDataByMetaProfileAndNotId(
                        excludeIds,
                        metaId,
                        profileId,
                        maxDataCount
                    )
            if (!lostData.isNullOrEmpty()) {
                analyticsList = AnalyticsDataDBEntityConverter.reverseList(lostData)
            }
        }

        return analyticsList
    }

    override fun getStoredBean(maxDataCount: Int): EventRequestBean? {
        var clickstreamBean: EventRequestBean? = null
        val list = analyticsDao.getDataFromOneBean(maxDataCount)

        if (list.isNullOrEmpty()) {
            return null
        }

        // The meta and profile of the first row are used for the whole bean, so every row returned
        // is treated as sharing them.
        val metaMap = getMetaById(list[0].metaId)
        val profileMap = getProfileById(list[0].profileId)

        if (metaMap != null && profileMap != null) {
            clickstreamBean = (EventRequestBean(
                metaMap,
                profileMap,
                AnalyticsDataDBEntityConverter.reverseList(list)
            ))
        }

        return clickstreamBean
    }

    override fun markDataAsSending(ids: List<Long>) {
        // An empty id list returns early without a DAO call. markDataAsNotSending and removeData
        // do the same.
        if (ids.isNotEmpty()) {
            analyticsDao.markDataIsSending(ids)
        }
    }

    override fun markDataAsNotSending(ids: List<Long>) {
        if (ids.isNotEmpty()) {
            analyticsDao.markDataIsNotSending(ids)
        }
    }

    override fun removeData(ids: List<Long>) {
        if (ids.isNotEmpty()) {
            analyticsDao.removeData(ids)
        }
    }

    override fun getStoredCrashBean(): CrashRequestBean? {
        var clickstreamBean: CrashRequestBean? = null
        val list = analyticsDao.getLastCrash()

        if (list.isNullOrEmpty()) {
            return null
        }

        // Only the first crash row is converted, even if the list holds more than one.
        val metaMap = getMetaById(list[0].metaId)
        val profileMap = getProfileById(list[0].profileId)

        if (metaMap != null && profileMap != null) {
            clickstreamBean = CrashRequestBean(
                metaMap,
                profileMap,
                CrashToDbConverter.reverse(list[0])
            )
        }

        return clickstreamBean
    }

    /**
     * There is no guard here, so the id goes straight to the DAO.
     */
    override fun markCrashAsSending(id: Long) {
        analyticsDao.markCrashIsSending(id)
    }

    override fun markCrashAsNotSending(id: Long) {
        analyticsDao.markCrashIsNotSending(id)
    }

    override fun removeCrash(id: Long) {
        analyticsDao.removeCrash(id)
    }

    override fun addNewCrash(crash: CrashEvent): Long {
        val crashToDB = CrashToDbConverter.convertToDb(crash)
        val lastMeta = analyticsDao.getLastMeta()
        val lastProfile = analyticsDao.getLastProfile()
        // The crash takes the ids of the latest meta and profile rows. If either row is missing, 0
        // is returned to say nothing was stored.
        if (lastMeta != null && lastProfile != null) {
            crashToDB.metaId = lastMeta.ownId
            crashToDB.profileId = lastProfile.ownId
            return analyticsDao.insertCrash(crashToDB)
        }
        return 0
    }

    override fun addNewData(data: AnalyticsData): Long {
        val dbItem = AnalyticsDataDBEntityConverter.convert(data)
        val lastMeta = analyticsDao.getLastMeta()
        val lastProfile = analyticsDao.getLastProfile()
        // As in addNewCrash, the event is linked to the latest meta and profile rows and yields 0
        // when either is missing.
        if (lastMeta != null && lastProfile != null) {
            dbItem.metaId = lastMeta.ownId
            dbItem.profileId = lastProfile.ownId
            return analyticsDao.insertData(dbItem)
        }
        return 0
    }

    override fun getDatabaseSize(): Int {
        return analyticsDao.getSize()
    }
}
