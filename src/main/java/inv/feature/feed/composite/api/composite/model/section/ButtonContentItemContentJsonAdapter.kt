/*
 * Reads and writes ButtonContentItemContent as a JSON object with keys text and link. Both field
 * adapters are resolved once from Moshi. fromJson gathers values while scanning and builds the
 * result only when both keys were seen. toJson writes text, then link.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

class ButtonContentItemContentJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonContentItemContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "link")

    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")
    private val linkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): ButtonContentItemContent? {
        reader.beginObject()
        var text: Text? = null
        var link: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, 0 for text and 1 for link. It returns
            // -1 for any other key, which is skipped with its value.
            when (reader.selectName(options)) {
                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> link = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared fails here after the object is closed. For example, an object
        // holding only link fails on text.
        val resolvedText = text ?: throw Util.missingProperty("text", "text", reader)
        val resolvedLink = link ?: throw Util.missingProperty("link", "link", reader)

        return ButtonContentItemContent(resolvedText, resolvedLink)
    }

    override fun toJson(writer: JsonWriter, value_: ButtonContentItemContent?) {
        // Passing null throws; wrap the adapter with nullSafe() to write JSON null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)

        writer.name("link")
        linkAdapter.toJson(writer, value.link)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(46, "GeneratedJsonAdapter(ButtonContentItemContent)")
}
