/*
 * Converts MarketScreen to and from a JSON object that holds a single required type string.
 * Reading skips any other keys, and a null or absent type raises a Moshi data error. Writing emits
 * only the type key.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import jsonbinding.JsonOutput

class MarketScreenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketScreen>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    override fun fromJson(reader: JsonReader): MarketScreen {
        var type: String? = null

        reader.beginObject()
        // If type appears twice, the last value wins; e.g. {"type":"a","type":"b"} yields type b.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()

        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        return MarketScreen(type = type)
    }

    override fun toJson(writer: JsonWriter, value: MarketScreen?) {
        // This adapter never writes JSON null; callers must wrap it with nullSafe() for nullable
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 34 is the character count of the label text.
     */
    override fun toString(): String = ListHashHelper.buildString(34, "GeneratedJsonAdapter(MarketScreen)")
}
