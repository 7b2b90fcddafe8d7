/*
 * Converts HeaderContentItemContent to and from a JSON object with one required key, text, whose
 * value goes through Moshi's Text adapter.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class HeaderContentItemContentJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderContentItemContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")
    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): HeaderContentItemContent {
        // Stays null until a text key is read. This lets the check after endObject tell an absent
        // key apart from one set to null.
        var text: Text? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped by name and value, so {"text":...,"style":1} still
                    // parses.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required property read as null
                    text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
            }
        }
        // The object is closed before the result is built, so the reader is left after the closing
        // brace even when the missing-key check then throws.
        reader.endObject()

        // Required property absent from the object
        return HeaderContentItemContent(
            text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    /**
     * Writes exactly {"text":...}. Passing null throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: HeaderContentItemContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HeaderContentItemContent)"
}
