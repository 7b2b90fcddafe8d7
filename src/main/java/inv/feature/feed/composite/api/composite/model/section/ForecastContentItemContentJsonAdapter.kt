/*
 * Converts ForecastContentItemContent to and from a JSON object whose only recognised key is
 * "forecasts", an array whose elements go through the Forecast adapter that Moshi supplies.
 * fromJson gathers the list while scanning keys and constructs the object after the closing brace;
 * toJson emits that single key. The options table and list adapter are built once per adapter
 * instance and shared by every read and write.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Using Moshi to create JSON adapter for ForecastContentItemContent
 */
class ForecastContentItemContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ForecastContentItemContent>() {
    public override fun fromJson(reader: JsonReader): ForecastContentItemContent {
        var forecasts: List<Forecast>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 means "forecasts"; -1 means any key outside options.
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null is rejected; an empty array yields an empty list.
                    forecasts = forecastsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forecasts", "forecasts",
                        reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if the key never appeared, even when the object itself was well formed.
        val _result = ForecastContentItemContent(
            forecasts = forecasts ?: throw Util.missingProperty("forecasts", "forecasts", reader)
        )
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastContentItemContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forecasts")
        forecastsAdapter.toJson(writer, value_.forecasts)
        writer.endObject()
    }

    /**
     * 48 is the literal's length: 21 for the prefix, 26 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(ForecastContentItemContent)") }

    private val options: JsonReader.Options = JsonReader.Options.of("forecasts")

    private val forecastsAdapter: JsonAdapter<List<Forecast>> = moshi.adapter<List<Forecast>>(Types.newParameterizedType(List::class.java, Forecast::class.java), emptySet(), "forecasts")
}
