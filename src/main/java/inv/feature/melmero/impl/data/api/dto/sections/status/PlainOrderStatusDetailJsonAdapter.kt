/*
 * Reads and writes PlainOrderStatusDetail as an object with required title and value strings. The
 * type tag is neither read nor written here. The constructor always sets it to PLAIN, so the JSON
 * carries only the two fields.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PlainOrderStatusDetailJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlainOrderStatusDetail>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "value")

    /**
     * One string adapter serves both keys, since both are non-null strings with no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): PlainOrderStatusDetail {
        reader.beginObject()

        var title: String? = null
        var value: String? = null

        // If a key repeats, the later value replaces the earlier one; for example, two title
        // entries keep the second.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return PlainOrderStatusDetail(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null, so callers that need nulls wrap
     * this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: PlainOrderStatusDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("value")
        stringAdapter.toJson(writer, value.value)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlainOrderStatusDetail)"
}
