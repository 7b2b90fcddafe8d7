/*
 * Moshi adapter for ObbeBexDetailConfigResponse, whose only property, content, is required.
 * fromJson hands the value under content to a Map<String, String> adapter and skips every other
 * key. It throws if content is null or absent. toJson writes the map back under the same key.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ObbeBexDetailConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ObbeBexDetailConfigResponse>() {
    private val options = JsonReader.Options.of(
        "content",
    )

    /**
     * The type is built as a parameterized MutableMap of String to String, so that Moshi resolves
     * a map adapter for string keys and values.
     */
    private val mapOfStringStringAdapter =
        moshi.adapter<Map<String, String>>(
            newParameterizedType(
                MutableMap::class.java, String::class.java,
                String::class.java
            ),
            emptySet(), "content"
        )

    override fun fromJson(reader: JsonReader): ObbeBexDetailConfigResponse {
        var content: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty object {} is accepted and gives an empty map; only a JSON null is
                // rejected here.
                0 -> content = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("content", "content", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a content key, even one holding other keys, fails here with
        // missingProperty.
        return ObbeBexDetailConfigResponse(
            content = content ?: throw missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ObbeBexDetailConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("content")
        mapOfStringStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ObbeBexDetailConfigResponse").append(')')
    }
}
