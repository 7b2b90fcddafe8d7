package ru.pellalor.platform.clickstream.db.processor.entities

import java.util.SortedMap

/**
 * Мета информация о текущем приложении.
 */
data class MetaDBEntity (
        var ownId: Int = 0,
        val metaMap: SortedMap<String, String>? = null
) {

    // Идентификатор не участвует в сравнении: равенство определяется только содержимым metaMap
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance of any subclass is never equal.
        if (javaClass != other?.javaClass) return false

        other as MetaDBEntity

        if (metaMap != other.metaMap) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only the map, matching equals; a null map gives 0.
        return metaMap?.hashCode() ?: 0
    }
}
