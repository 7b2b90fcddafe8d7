/*
 * Reads and writes TopInstrumentsContent as a JSON object with the single required key
 * topInstruments. It delegates the array to a list adapter whose element adapter for TopInstrument
 * is resolved from the same Moshi instance.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TopInstrumentsContentJsonAdapter(moshi: Moshi) : JsonAdapter<TopInstrumentsContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topInstruments")

    /**
     * The parameterized List<TopInstrument> type makes Moshi choose an element adapter for
     * TopInstrument instead of treating the entries as untyped values.
     */
    private val topInstrumentsAdapter: JsonAdapter<List<TopInstrument>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TopInstrument::class.java),
        emptySet(),
        "topInstruments"
    )

    override fun fromJson(reader: JsonReader): TopInstrumentsContent {
        var topInstruments: List<TopInstrument>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null list is rejected, an empty array passes and yields an empty list,
                // and a repeated key keeps the last value read.
                0 -> topInstruments = topInstrumentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topInstruments", "topInstruments", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after the whole object has been consumed, and it fails if
        // topInstruments never appeared.
        return TopInstrumentsContent(topInstruments = topInstruments ?: throw Util.missingProperty("topInstruments", "topInstruments", reader))
    }

    override fun toJson(writer: JsonWriter, value: TopInstrumentsContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topInstruments"); topInstrumentsAdapter.toJson(writer, value.topInstruments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopInstrumentsContent)"
}
