/*
 * Serialises a string-to-string property map to a JSON object string and back. Null or empty maps
 * are stored as "{}", and null or blank text reads back as an empty sorted map. For example, {a=1}
 * round-trips through {"a":"1"}.
 */
package ru.pellalor.platform.clickstream.db.processor.entities.converter

import java.util.SortedMap
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal object AnalyticsPropertiesDBConverter {
    private const val JSON_EMPTY = "{}"

    fun convert(from: SortedMap<String, String>?): String {
        if (from.isNullOrEmpty()) {
            return JSON_EMPTY
        }
        return Json.encodeToString<Map<String, String?>>(from)
    }

    @Suppress("UNCHECKED_CAST")
    fun reverse(from: String?): SortedMap<String, String> {
        if (from.isNullOrBlank()) {
            return sortedMapOf()
        }
        // Non-blank text that is not a JSON object of strings makes decodeFromString throw.
        return Json.decodeFromString<Map<String, String?>>(from).toSortedMap() as SortedMap<String, String>
    }
}
