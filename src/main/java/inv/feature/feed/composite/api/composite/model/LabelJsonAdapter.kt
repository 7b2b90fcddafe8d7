/*
 * Reads and writes Label as a JSON object whose link key is optional and nullable and whose name
 * key, parsed as Text, is required. Reading skips unknown keys and accepts the keys in any order.
 */
package inv.feature.feed.composite.api.composite.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class LabelJsonAdapter(moshi: Moshi) : JsonAdapter<Label>() {

    val options: JsonReader.Options = JsonReader.Options.of("link", "name")

    /**
     * Typed as String? so that a JSON null, or no link key at all, leaves link as null instead of
     * throwing.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")

    val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Label {
        var link: String? = null
        var name: Text? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike name, link is not checked for null: {"link":null,"name":...} and
                // {"name":...} both produce a Label with a null link.
                0 -> link = stringAdapter.fromJson(reader)
                1 -> name = textAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // selectName did not consume this unknown name, so it is skipped here before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only name can fail at this point; link passes through as it was read, possibly null.
        return Label(
            link = link,
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * For a null link, the link key is written with a null value. Whether that pair actually
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Label?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("name")
        textAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(27, "GeneratedJsonAdapter(Label)")
}
