/*
 * Reads and writes Error as a JSON object with the string keys desc and field, both handled by one
 * shared Moshi String adapter. Reading accepts the keys in any order and skips others. It fails on
 * a null value or a missing key. Writing always emits desc, then field.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import jsonbinding.JsonOutput

class ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error>() {

    /**
     * Index 0 maps to desc and 1 to field; the when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "field")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    override fun fromJson(reader: JsonReader): Error {
        var desc: String? = null
        var field: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, since each branch simply reassigns.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> desc =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)

                1 -> field =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("field_", "field", reader)
            }
        }
        reader.endObject()

        // desc is checked first, so when both keys are missing the error names desc.
        if (desc == null) throw Util.missingProperty("desc", "desc", reader)
        if (field == null) throw Util.missingProperty("field_", "field", reader)
        return Error(desc = desc, field = field)
    }

    override fun toJson(writer: JsonWriter, value: Error?) {
        // Null is rejected rather than written as JSON null; nullable use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("field")
        stringAdapter.toJson(writer, value.field)
        writer.endObject()
    }

    /**
     * 27 is the character count of the label text.
     */
    override fun toString(): String = ListHashHelper.buildString(27, "GeneratedJsonAdapter(Error)")
}
