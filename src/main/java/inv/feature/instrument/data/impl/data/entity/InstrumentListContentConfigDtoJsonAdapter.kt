package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.MoshiUtils
import text.ApiModule

internal class InstrumentListContentConfigDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InstrumentListContentConfigDto>() {
    /**
     * Branch 0 in fromJson refers to this single name.
     */
    private val options = JsonReader.Options.of("stockTypeQuickFilters")
    private val stockTypeQuickFiltersAdapter: JsonAdapter<List<StockTypeQuickFilterDto>> = moshi.adapter(
        MoshiUtils.d(List::class.java, StockTypeQuickFilterDto::class.java),
        emptySet(),
        "stockTypeQuickFilters",
    )

    override fun fromJson(reader: JsonReader): InstrumentListContentConfigDto {
        var stockTypeQuickFilters: List<StockTypeQuickFilterDto>? = null

        reader.b()
        while (reader.hasNext()) {
            when (reader.A(options)) {
                -1 -> {
                    reader.C()
                    reader.j()
                }

                0 -> {
                    // There is no null check, so a JSON null leaves the field null, unlike the
                    // required lists beside it.
                    stockTypeQuickFilters = stockTypeQuickFiltersAdapter.fromJson(reader)
                }
            }
        }
        reader.d()

        // An empty object yields a config whose filter list is null.
        return InstrumentListContentConfigDto(
            stockTypeQuickFilters = stockTypeQuickFilters,
        )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value: InstrumentListContentConfigDto?) {
        // Null configs are refused; wrap the adapter to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.u("stockTypeQuickFilters")
        // A null list is handed to the adapter unchanged.
        stockTypeQuickFiltersAdapter.toJson(writer, value.stockTypeQuickFilters)
        writer.r()
    }

    override fun toString(): String = ApiModule.e(52, "GeneratedJsonAdapter(InstrumentListContentConfigDto)")
}
