/*
 * Converts ObbeBexDetailErrorResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object key by key and matches each name against the options table. It decodes
 * each matched value with the shared String adapter and builds the data class once the closing
 * brace has been read. toJson writes the three keys in a fixed order. A JSON null for any key, or
 * a key that is missing, ends decoding with a JsonDataException instead of returning a partial
 * object.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ObbeBexDetailErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ObbeBexDetailErrorResponse>() {

    /**
     * The position in this list is the index that selectName returns, so code is 0, title 1 and
     * text 2, matching the when branches; reorder the list and the branches together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ObbeBexDetailErrorResponse {
        var code: String? = null
        var title: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name not in options, and that pair is skipped, so extra
            // fields are ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // A null result, as from "code": null, fails here at once, before the
                    // missing-key checks after the loop.
                    if (code == null) throw Util.unexpectedNull("code", "code", reader)
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) throw Util.unexpectedNull("text", "text", reader)
                }
            }
        }
        reader.endObject()
        // Each fallback runs only for a key that never appeared; for example
        // {"code":"A","title":"B"} gets through the loop and then fails on text.
        return ObbeBexDetailErrorResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ObbeBexDetailErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ObbeBexDetailErrorResponse)"
}
