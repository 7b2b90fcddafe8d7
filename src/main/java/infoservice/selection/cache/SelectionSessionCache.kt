/*
 * Keeps selection lists, instrument details, static analytic data and one shared set of instrument
 * market data in a single cache created through ListHashHelper. Saving a selection list first
 * pulls market data out of the available stock and bond selections in its regular lists, stores
 * that set as the dynamic-data entry and stamps the current time, then stores the list itself.
 * Reading a list back overlays the stored dynamic data onto its instruments, matching on ticker
 * and class code, so the list reflects the most recently saved market data. Static data and
 * instrument details are plain puts and gets by key.
 */
package infoservice.selection.cache

import sollevel.SelectionCache
import app.account.AccountApi
import app.selection.AnalyticCategoryDetail
import app.selection.ThematicSelectionDetails
import app.cachefactory.ListHashHelper
import inv.feature.infoservice.sollevel.api.domain.model.SolleVel
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelDynamicData
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelInstrument
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelList
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionDynamicDataCacheEntity
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionListCacheEntity
import java.time.Instant

class SelectionSessionCache(accountApi: AccountApi) : SelectionCache {

    /**
     * Keys of different kinds (fixed strings, selection list keys, static data keys and detail
     * ids) share this one store, so every read names the class it expects back.
     */
    private val cache = ListHashHelper.createCache(accountApi, "selection_list_session_cache")

    override fun saveDynamicData(entity: SelectionDynamicDataCacheEntity) {
        cache.put(INSTRUMENTS_DYNAMIC_DATA_CACHE_KEY, entity)
    }

    /**
     * Null until a timestamp is stored, either here via setTimestamp or as a side effect of
     * saveSelectionList.
     */
    override fun getTimestamp(): Instant? =
        cache.getValue(Instant::class.java, LAST_UPDATE_INSTANT_CACHE_KEY) as Instant?

    override fun setTimestamp(instant: Instant) {
        cache.put(LAST_UPDATE_INSTANT_CACHE_KEY, instant)
    }

    override fun saveSelectionList(key: SelectionCache.SelectionListKey, entity: SelectionListCacheEntity) {
        // Only Available stock and bond selections inside Regular lists contribute, and only their
        // ticker, class code and market data are kept; toSet collapses entries that compare equal.
        val dynamicData = entity.selections
            .filterIsInstance<SolleVelList.Regular>()
            .flatMap { list ->
                list.selections
                    .mapNotNull { selection ->
                        when (selection) {
                            is SolleVel.Regular.Stock.Available -> selection.instruments

                            is SolleVel.Regular.Bond.Available -> selection.instruments

                            else -> null
                        }
                    }
                    .flatMap { instrument ->
                        instrument.map { dynamicData ->
                            SolleVelDynamicData(
                                ticker = dynamicData.ticker,
                                classCode = dynamicData.classCode,
                                marketData = dynamicData.marketData
                            )
                        }
                    }
            }
            .toSet()

        // The dynamic-data entry is replaced, not merged: after saving list A and then list B,
        // reading A merges only B's instruments, and A's instruments absent from B keep their own
        // stored market data.
        saveDynamicData(SelectionDynamicDataCacheEntity(dynamicData))
        setTimestamp(Instant.now())

        // The list goes in after the dynamic data and timestamp, so the dynamic data is written
        // before the list becomes readable.
        cache.put(key, entity)
    }

    override fun saveInstrumentData(data: ThematicSelectionDetails) {
        cache.put(data.id, data)
    }

    override fun getSelectionList(key: SelectionCache.SelectionListKey): SelectionListCacheEntity? {
        // A missing list casts to null and is returned as null below.
        val selections = cache.getValue(SelectionListCacheEntity::class.java, key) as SelectionListCacheEntity?

        selections?.let {
            // With no dynamic data stored, the stored list is returned unchanged; otherwise a
            // rebuilt copy is returned and the cached entry itself is not rewritten.
            getDynamicData()?.dynamicData?.let { data ->
                val updateSelections = selections.selections.map { selectionList ->
                    when (selectionList) {
                        is SolleVelList.Regular ->
                            SolleVelList.Regular(
                                selections = selectionList.selections.map { selection ->
                                    when (selection) {
                                        is SolleVel.Regular.Stock.Available -> {
                                            // An instrument with ticker "X" and class code "C"
                                            // takes the market data of the dynamic entry with that
                                            // same pair; an instrument without a match is kept as
                                            // it is.
                                            val updatedInstruments = selection.instruments.mergeDynamicData(data)
                                            selection.copy(instruments = updatedInstruments)
                                        }

                                        is SolleVel.Regular.Bond.Available -> {
                                            val updatedInstruments = selection.instruments.mergeDynamicData(data)
                                            selection.copy(instruments = updatedInstruments)
                                        }

                                        else -> selection
                                    }
                                },
                                backgroundImageUrl = selectionList.backgroundImageUrl
                            )

                        else -> selectionList
                    }
                }
                return SelectionListCacheEntity(selections = updateSelections)
            }
        }
        return selections
    }

    override fun getStaticData(key: SelectionCache.SelectionInstrumentStaticDataKey): AnalyticCategoryDetail? {
        return cache.getValue(AnalyticCategoryDetail::class.java, key) as AnalyticCategoryDetail?
    }

    override fun getDynamicData(): SelectionDynamicDataCacheEntity? {
        return cache.getValue(SelectionDynamicDataCacheEntity::class.java, INSTRUMENTS_DYNAMIC_DATA_CACHE_KEY) as SelectionDynamicDataCacheEntity?
    }

    override fun putStaticData(
        key: SelectionCache.SelectionInstrumentStaticDataKey,
        detail: AnalyticCategoryDetail
    ) {
        cache.put(key, detail)
    }

    override fun getInstrumentData(key: String): ThematicSelectionDetails? {
        return cache.getValue(ThematicSelectionDetails::class.java, key) as ThematicSelectionDetails?
    }

    private companion object {
        private const val INSTRUMENTS_DYNAMIC_DATA_CACHE_KEY = "instruments_dynamic_data_cache_key"
        private const val LAST_UPDATE_INSTANT_CACHE_KEY = "last_update_instant_cache_key"

        /**
         * Each instrument scans the whole set, so n instruments against m entries cost n times m
         * comparisons; if several entries share a ticker and class code, the first in the set's
         * iteration order wins.
         */
        fun List<SolleVelInstrument>.mergeDynamicData(data: Set<SolleVelDynamicData>): ArrayList<SolleVelInstrument> {
            return this.mapTo(arrayListOf()) { instrument ->
                data.firstOrNull { it.ticker == instrument.ticker && it.classCode == instrument.classCode }
                    ?.let { instrument.withMarketData(it.marketData) }
                    ?: instrument
            }
        }
    }
}
