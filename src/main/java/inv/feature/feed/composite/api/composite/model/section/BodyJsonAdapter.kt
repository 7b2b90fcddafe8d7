/*
 * Converts Body to and from a JSON object with one optional key, text. Unlike the adapters for
 * required fields, fromJson throws neither on a JSON null nor on a missing key. Both cases leave
 * text null, so {} yields Body(null).
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter

class BodyJsonAdapter(moshi: Moshi) : JsonAdapter<Body>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")
    /**
     * The adapter is typed as nullable because this field accepts null, so no unexpectedNull check
     * follows its reads.
     */
    private val textAdapter: JsonAdapter<Text?> = moshi.adapter(Text::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): Body? {
        reader.beginObject()
        var text: Text? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A later duplicate text key overwrites an earlier one, since each read simply
                    // assigns.
                    text = textAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Body(text)
    }

    override fun toJson(writer: JsonWriter, value: Body?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Body)"
}
