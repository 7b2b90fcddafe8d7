/*
 * Reads and writes ObbeBexDetailParameterResponse as a JSON object with the keys value, hintTitle
 * and hintText. Every field is nullable, so a key that is absent or set to null just leaves that
 * property null, and decoding never fails on content. Unknown keys are skipped. endObject consumes
 * the closing brace, so a parent adapter can carry on past this nested object.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ObbeBexDetailParameterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ObbeBexDetailParameterResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("value", "hintTitle", "hintText")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ObbeBexDetailParameterResponse {
        var value: String? = null
        var hintTitle: String? = null
        var hintText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An empty object {} decodes to all three properties being null; a repeated key
                // keeps its last value.
                0 -> value = stringAdapter.fromJson(reader)
                1 -> hintTitle = stringAdapter.fromJson(reader)
                2 -> hintText = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ObbeBexDetailParameterResponse(
            value = value,
            hintTitle = hintTitle,
            hintText = hintText
        )
    }

    override fun toJson(writer: JsonWriter, value_: ObbeBexDetailParameterResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        // Null properties also go to the String adapter, and the writer's serializeNulls setting
        // decides whether the key is written.
        stringAdapter.toJson(writer, value_.value)
        writer.name("hintTitle")
        stringAdapter.toJson(writer, value_.hintTitle)
        writer.name("hintText")
        stringAdapter.toJson(writer, value_.hintText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ObbeBexDetailParameterResponse)"
}
