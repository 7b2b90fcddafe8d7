/*
 * Converts AuthorContent to and from a JSON object whose keys title and text are both required and
 * both of type Text. One Moshi adapter serves both keys because they share a type. fromJson
 * gathers values in any key order, skips unknown keys, and rejects null values or absent keys
 * before building the object.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AuthorContentJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "text")
    /**
     * The name title passed here only labels the lookup; the same instance also decodes the text
     * key.
     */
    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): AuthorContent? {
        reader.beginObject()
        var title: Text? = null
        var text: Text? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields must appear, so an object holding only title fails here with a
        // missing-property error for text.
        title ?: throw Util.missingProperty("title", "title", reader)
        text ?: throw Util.missingProperty("text", "text", reader)
        return AuthorContent(title, text)
    }

    override fun toJson(writer: JsonWriter, value: AuthorContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        textAdapter.toJson(writer, value.title)
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthorContent)"
}
