/*
 * Reads any JSON object as a new Spacer and writes every Spacer as an empty object. Spacer carries
 * no data, so no nested adapters are taken from Moshi.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

internal class SpacerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Spacer>() {
    /**
     * With no names in the options, selectName returns -1 for every member. The loop therefore
     * skips each one and discards any content of the object.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): Spacer {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Spacer()
    }

    override fun toJson(writer: JsonWriter, value: Spacer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(28, "GeneratedJsonAdapter(Spacer)")
}
