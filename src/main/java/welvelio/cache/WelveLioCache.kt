package welvelio.cache

import invest.entity.WelveLioDetailEntity
import invest.entity.WelveLioFilter
import invest.entity.WelveLioFullEntity
import invest.entity.WelveLioMarketDataEntity

/**
 * The invest ideas' lists and details kept in memory, by page size, filter and session kind for
 * lists and by idea id and session kind for details.
 */
interface WelveLioCache {

    fun putIdeaList(limit: Int?, filter: WelveLioFilter, isActiveSession: Boolean, entity: WelveLioFullEntity)

    fun getList(limit: Int?, filter: WelveLioFilter, isActiveSession: Boolean): WelveLioFullEntity?

    fun putDetail(id: Long, isActiveSession: Boolean, entity: WelveLioDetailEntity)

    fun getDetail(id: Long, isActiveSession: Boolean): WelveLioDetailEntity?

    /** Merges fresh market data into the cached detail of the idea and its lists. */
    fun mergeDetailItems(id: Long, items: List<WelveLioMarketDataEntity>)
}
