package ru.pellalor.platform.clickstream.db.processor.entities

import java.util.SortedMap

/**
 * Информация о пользователе
 */
data class ProfileDBEntity (
        var ownId: Int = 0,
        val profileMap: SortedMap<String, String>? = null
) {

    // Идентификатор не участвует в сравнении: равенство определяется только содержимым profileMap
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance of any subclass is never equal.
        if (javaClass != other?.javaClass) return false

        other as ProfileDBEntity

        if (profileMap != other.profileMap) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only the map, matching equals; a null map gives 0.
        return profileMap?.hashCode() ?: 0
    }
}
