/*
 * Reads and writes MarkdownContentItemContent as a JSON object with one required text key. The
 * value goes through the Text adapter from the shared Moshi instance, and unknown keys are
 * skipped.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import inv.feature.feed.composite.api.composite.model.Text

class MarkdownContentItemContentJsonAdapter(moshi: Moshi) : JsonAdapter<MarkdownContentItemContent>() {

    private val options = JsonReader.Options.of("text")
    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): MarkdownContentItemContent {
        var text: Text? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws immediately. An absent key throws from missingProperty
                // after endObject. Extra keys are ignored, so an object holding text plus any
                // other key still parses.
                0 -> text = textAdapter.fromJson(reader)
                    ?: throw unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MarkdownContentItemContent(
            text = text
                ?: throw missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MarkdownContentItemContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString() = buildString(48) { append("GeneratedJsonAdapter(MarkdownContentItemContent)") }
}
