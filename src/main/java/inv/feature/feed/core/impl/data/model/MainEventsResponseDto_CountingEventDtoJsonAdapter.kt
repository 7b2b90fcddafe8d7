/*
 * Converts one counting-event object between JSON and its data class, carrying two required
 * integers. "amountPerDay" keeps its name, while "sector_id" maps to the property sectorId. A
 * single integer adapter from Moshi serves both fields. Reading tolerates any key order and
 * unknown keys but throws when either field is missing or null. Writing names both keys in the
 * order of the options list.
 */
package inv.feature.feed.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MainEventsResponseDto_CountingEventDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MainEventsResponseDto.CountingEventDto>() {
    /**
     * Index 1 matches "sector_id", so the JSON name differs from the property name reported in
     * errors.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amountPerDay", "sector_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "amountPerDay")

    override fun fromJson(reader: JsonReader): MainEventsResponseDto.CountingEventDto {
        return reader.run {
            beginObject()

            var amountPerDay: Int? = null
            var sectorId: Int? = null

            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // selectName leaves an unmatched name unread, hence skipName before
                        // skipValue.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // A repeated key overwrites the earlier value, and an explicit null throws
                        // at once rather than after the loop.
                        amountPerDay = intAdapter.fromJson(reader)
                        amountPerDay ?: throw Util.unexpectedNull("amountPerDay", "amountPerDay", reader)
                    }
                    1 -> {
                        sectorId = intAdapter.fromJson(reader)
                        // The error names both the property sectorId and the JSON key sector_id.
                        sectorId ?: throw Util.unexpectedNull("sectorId", "sector_id", reader)
                    }
                }
            }

            endObject()
            // A local still null here means its key was absent, which throws a missing-property
            // error.
            MainEventsResponseDto.CountingEventDto(
                amountPerDay = amountPerDay ?: throw Util.missingProperty("amountPerDay", "amountPerDay", reader),
                sectorId = sectorId ?: throw Util.missingProperty("sectorId", "sector_id", reader)
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MainEventsResponseDto.CountingEventDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            value.apply {
                writer.name("amountPerDay")
                intAdapter.toJson(writer, amountPerDay)
                writer.name("sector_id")
                intAdapter.toJson(writer, sectorId)
            }

            endObject()
        }
    }

    override fun toString(): String {
        // 60 = 21 for the prefix + 38 for the type name + 1 for the closing parenthesis.
        return buildString(60) {
            append("GeneratedJsonAdapter(")
                    append("MainEventsResponseDto.CountingEventDto")
            append(')')
        }
    }
}
