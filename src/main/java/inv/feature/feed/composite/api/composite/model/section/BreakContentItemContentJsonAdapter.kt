/*
 * Reads and writes BreakContentItemContent as a JSON object with the single required boolean key
 * break. fromJson stores the value in a nullable Boolean so it can tell a missing key from false,
 * and it skips other keys. It throws after endObject if break never appeared.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BreakContentItemContentJsonAdapter(moshi: Moshi) : JsonAdapter<BreakContentItemContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("break")
    private val isBreakAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isBreak")

    override fun fromJson(reader: JsonReader): BreakContentItemContent? {
        reader.beginObject()
        var isBreak: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A literal null for break is rejected rather than taken as false.
                    isBreak = isBreakAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBreak", "break", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with break set to true yields isBreak true, while {} throws a
        // missing-property error naming isBreak and break.
        isBreak ?: throw Util.missingProperty("isBreak", "break", reader)
        return BreakContentItemContent(isBreak)
    }

    override fun toJson(writer: JsonWriter, value: BreakContentItemContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("break")
        isBreakAdapter.toJson(writer, value.isBreak)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BreakContentItemContent)"
}
