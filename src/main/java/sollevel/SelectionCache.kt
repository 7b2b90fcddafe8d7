/*
 * Declares a cache contract with separate slots for selection data. Selection lists are keyed by a
 * list of data types, and static instrument details by business ID plus instrument. There is a
 * single unkeyed dynamic-data entry, and thematic instrument details are looked up by ID. A
 * timestamp is stored apart from all entries.
 */
package sollevel

import app.selection.AnalyticCategoryDetail
import app.selection.SelectionInstrument
import app.selection.ThematicSelectionDetails
import inv.feature.infoservice.sollevel.impl.domain.model.SolleVelDataType
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionDynamicDataCacheEntity
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionListCacheEntity
import java.time.Instant

/**
 * Getters return null when nothing is cached under the key.
 */
interface SelectionCache {
    fun getSelectionList(key: SelectionListKey): SelectionListCacheEntity?
    fun saveSelectionList(
        key: SelectionListKey,
        entity: SelectionListCacheEntity
    )

    fun getStaticData(key: SelectionInstrumentStaticDataKey): AnalyticCategoryDetail?
    fun putStaticData(
        key: SelectionInstrumentStaticDataKey,
        entity: AnalyticCategoryDetail
    )

    /**
     * Takes no key, so only one dynamic-data entry can be addressed at a time.
     */
    fun getDynamicData(): SelectionDynamicDataCacheEntity?
    fun saveDynamicData(entity: SelectionDynamicDataCacheEntity)

    /**
     * Reads by ID string, but saving passes only the entity, so no ID is given on save.
     */
    fun getInstrumentData(instrumentId: String): ThematicSelectionDetails?
    fun saveInstrumentData(entity: ThematicSelectionDetails)


    fun setTimestamp(timestamp: Instant)
    fun getTimestamp(): Instant?

    data class SelectionListKey(
        val selectionTypes: List<SolleVelDataType>
    )

    /**
     * As a data class, equal businessId and instrument values make equal keys for lookup.
     */
    data class SelectionInstrumentStaticDataKey(
        val businessId: String,
        val instrumentId: SelectionInstrument
    )
}
