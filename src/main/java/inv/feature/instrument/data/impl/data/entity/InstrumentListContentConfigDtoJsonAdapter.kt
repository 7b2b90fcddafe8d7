/*
 * Reads and writes InstrumentListContentConfigDto with Moshi's streaming API. fromJson scans the
 * object's keys, decodes the one known key through a list adapter built for
 * StockTypeQuickFilterDto, and ignores every other key. Because the field is nullable, neither an
 * explicit null nor an absent key raises an error.
 */
package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

internal class InstrumentListContentConfigDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InstrumentListContentConfigDto>() {
    private val options = JsonReader.Options.of("stockTypeQuickFilters")
    private val stockTypeQuickFiltersAdapter: JsonAdapter<List<StockTypeQuickFilterDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StockTypeQuickFilterDto::class.java),
        emptySet(),
        "stockTypeQuickFilters",
    )

    override fun fromJson(reader: JsonReader): InstrumentListContentConfigDto {
        var stockTypeQuickFilters: List<StockTypeQuickFilterDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so skipName and then
                    // skipValue drop the whole pair.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Both {"stockTypeQuickFilters":null} and {} leave this null, so callers
                    // cannot tell the two inputs apart.
                    stockTypeQuickFilters = stockTypeQuickFiltersAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return InstrumentListContentConfigDto(
            stockTypeQuickFilters = stockTypeQuickFilters,
        )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value: InstrumentListContentConfigDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("stockTypeQuickFilters")
        // A null field is still passed to the list adapter, and its key name is always handed to
        // the writer first.
        stockTypeQuickFiltersAdapter.toJson(writer, value.stockTypeQuickFilters)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(52, "GeneratedJsonAdapter(InstrumentListContentConfigDto)")
}
