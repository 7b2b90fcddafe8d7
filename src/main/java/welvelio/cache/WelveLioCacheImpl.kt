/*
 * Stores idea lists and idea details in a shared timed cache and keeps the two kinds consistent.
 * Storing a list copies each item's value into every cached list and into the "potentialGrowth"
 * entry of the matching cached details. Storing or merging detail data pushes its
 * "potentialGrowth" value into every cached list. Entries are keyed by CacheKey values that
 * combine an id, or a limit and filter, with the active-session flag.
 */
package welvelio.cache

import app.cache.ActionSink
import app.cache.TimedCache
import invest.entity.WelveLioDetailEntity
import invest.entity.WelveLioFilter
import invest.entity.WelveLioFullEntity
import invest.entity.WelveLioMarketDataEntity
import common.parseDecimalOrNull as parseBigDecimalOrNull

class WelveLioCacheImpl(
    timedCache: TimedCache<Any>,
) : WelveLioCache {

    /**
     * Every read and write goes through this ActionSink view of the timed cache.
     */
    private val cache: ActionSink<Any> = timedCache

    override fun putIdeaList(
        limit: Int?,
        filter: WelveLioFilter,
        isActiveSession: Boolean,
        entity: WelveLioFullEntity,
    ) {
        // Update cached entries with values from the new list
        val cacheMap = cache.getStore().getAllEntries(Any::class.java)
        val newData = entity.welveLioList

        // Every entry in the store is scanned regardless of its key, so lists and details under
        // any session flag are updated.
        cacheMap.forEach { (key, value) ->
            when (value) {
                is WelveLioFullEntity -> {
                    val updatedList = value.welveLioList.map { cachedItem ->
                        val matched = newData.find { it.id == cachedItem.id }
                        // A null incoming value keeps the cached one: cached 5 with incoming null
                        // stays 5, and cached 5 with incoming 7 becomes 7.
                        if (matched != null) {
                            cachedItem.withValue(
                                matched.value ?: cachedItem.value,
                            )
                        } else {
                            cachedItem
                        }
                    }
                    cache.put(key, WelveLioFullEntity(value.sectionList, updatedList))
                }

                is WelveLioDetailEntity -> {
                    // Update potentialGrowth in the market data from the matching item
                    val matched = newData.find { it.id == value.id }
                    // Details are rewritten only when the new list holds their id with a non-null
                    // value. The value is stored in market data as its toString form.
                    if (matched?.value != null) {
                        val updatedMarketData = value.marketData.map {
                            if (it.systemName == "potentialGrowth") {
                                it.copy(value = matched.value.toString())
                            } else {
                                it
                            }
                        }
                        cache.put(key, value.withMarketData(updatedMarketData))
                    }
                }

                else -> {}
            }
        }

        // The new list is put after the scan, so it replaces anything the loop wrote under the
        // same key.
        cache.put(
            CacheKey.WelveLioListKey(
                limit = limit,
                filter = filter,
                isActiveSession = isActiveSession,
            ), entity
        )
    }

    override fun mergeDetailItems(
        id: Long,
        items: List<WelveLioMarketDataEntity>,
    ) {
        // Lists get the new growth value even when no active-session detail is cached.
        applyPotentialGrowth(id, items)
        // Merging only targets the active-session detail and does nothing if none is cached.
        val detail = getDetail(id, true) ?: return

        val nonNullNewItems = items.filter { it.value != null }
        if (nonNullNewItems.isEmpty()) return

        // distinctBy keeps the first occurrence, so new items win on the same systemName. New
        // [potentialGrowth=12] with cached [potentialGrowth=10, price=3] gives
        // [potentialGrowth=12, price=3].
        val merged = (nonNullNewItems + detail.marketData).distinctBy { it.systemName }

        // putDetail runs applyPotentialGrowth again on the merged list before storing it.
        putDetail(
            id = id,
            isActiveSession = true,
            entity = detail.withMarketData(merged),
        )
    }

    override fun getDetail(id: Long, isActiveSession: Boolean): WelveLioDetailEntity? =
        cache.getValue(WelveLioDetailEntity::class.java, CacheKey.WelveLioDetailKey(id, isActiveSession)) as WelveLioDetailEntity?

    override fun putDetail(
        id: Long,
        isActiveSession: Boolean,
        entity: WelveLioDetailEntity,
    ) {
        // Each detail write updates the cached lists before the detail itself is stored.
        applyPotentialGrowth(
            id = id,
            newItems = entity.marketData,
        )

        cache.put(CacheKey.WelveLioDetailKey(id, isActiveSession), entity)
    }

    override fun getList(
        limit: Int?,
        filter: WelveLioFilter,
        isActiveSession: Boolean,
    ): WelveLioFullEntity? =
        cache.getValue(
            WelveLioFullEntity::class.java,
            CacheKey.WelveLioListKey(
                limit = limit,
                filter = filter,
                isActiveSession = isActiveSession,
            )
        ) as WelveLioFullEntity?

    /**
     * Propagates a new potentialGrowth value from a detail fetch to the list cache.
     * Updates the value for the specific id in all cached full-list entries.
     */
    fun applyPotentialGrowth(
        id: Long,
        newItems: List<WelveLioMarketDataEntity>,
    ) {
        val growthItem = newItems.find {
            it.systemName == "potentialGrowth"
        } ?: return
        // A missing or unparseable value gives null, and matching list items then keep their
        // current value.
        val newGrowthValue = growthItem.value?.parseBigDecimalOrNull()

        val cacheMap = cache.getStore().getAllEntries(Any::class.java)

        // Every cached full list is put back, even when none of its items has this id.
        cacheMap.forEach { (key, value) ->
            when (value) {
                is WelveLioFullEntity -> cache.put(
                    key,
                    WelveLioFullEntity(
                        sectionList = value.sectionList,
                        welveLioList = value.welveLioList.map {
                            if (it.id == id) {
                                it.withValue(newGrowthValue ?: it.value)
                            } else {
                                it
                            }
                        },
                    )
                )

                else -> {}
            }
        }
    }

    /**
     * Keys are data classes, so calls with equal arguments hit the same entry.
     */
    sealed class CacheKey {
        data class WelveLioDetailKey(
            val id: Long,
            val isActiveSession: Boolean,
        ) : CacheKey()

        data class WelveLioListKey(
            val limit: Int?,
            val filter: WelveLioFilter?,
            val isActiveSession: Boolean,
        ) : CacheKey()
    }
}
