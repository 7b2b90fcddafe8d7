/*
 * Converts between JSON objects and InstrumentDynamicMarketDataSecurityDto with Moshi's streaming
 * reader and writer. fromJson walks the object's names and matches them against a one-entry
 * options table. It hands the list value to a list adapter that Moshi builds for
 * InstrumentDynamicMarketDataDto, and it rejects both an explicit null and an absent key. toJson
 * writes the single field through the same list adapter, so that adapter decides how each element
 * is encoded in both directions.
 */
package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class InstrumentDynamicMarketDataSecurityDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentDynamicMarketDataSecurityDto>() {
    private val options = JsonReader.Options.of("securities")

    private val securitiesAdapter: JsonAdapter<List<InstrumentDynamicMarketDataDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, InstrumentDynamicMarketDataDto::class.java),
        emptySet(),
        "securities"
    )

    override fun fromJson(reader: JsonReader): InstrumentDynamicMarketDataSecurityDto {
        var securities: List<InstrumentDynamicMarketDataDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value; an unknown key such as "meta" is dropped this way.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws at once with the property name and reader path. A
                // repeated key keeps the last value, and an empty array is accepted.
                0 -> securities = securitiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("securities", "securities", reader)
            }
        }
        reader.endObject()
        // If the key never appeared, missingProperty is thrown, so {} fails while
        // {"securities":[]} yields an empty list.
        return InstrumentDynamicMarketDataSecurityDto(
            securities = securities ?: throw Util.missingProperty("securities", "securities", reader)
        )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value: InstrumentDynamicMarketDataSecurityDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("securities")
        securitiesAdapter.toJson(writer, value.securities)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(60, "GeneratedJsonAdapter(InstrumentDynamicMarketDataSecurityDto)")
}
