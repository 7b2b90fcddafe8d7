/*
 * Hand-written Moshi adapter for DepoSec that reads and writes a JSON object with exactly two
 * string fields. Reading walks the object's keys, skips unknown ones and rejects explicit nulls.
 * It then rejects a key that never appeared, so both fields are mandatory. Writing always emits
 * both keys in the order type, number.
 */
package inv.feature.corpactionsreports.impl.data.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import util.ListHashHelper
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class DepoSecJsonAdapter(moshi: Moshi) : JsonAdapter<DepoSec>() {

    /**
     * The key order here fixes the indices selectName returns: 0 for "type" and 1 for "number".
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "number")

    /**
     * One nullable-string adapter serves both fields, and the non-null rule is enforced in
     * fromJson.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): DepoSec {
        var type: String? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values. If a key repeats,
            // its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key with a JSON null value fails here, as distinct from a key that is
                // absent.
                0 -> type = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader))
                1 -> number = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader))
            }
        }
        reader.endObject()
        // Absent keys are caught only after the whole object has been read.
        return DepoSec(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            number = number ?: throw Util.missingProperty("number", "number", reader),
        )
    }

    override fun toString(): String = ListHashHelper.buildString(29, "GeneratedJsonAdapter(DepoSec)")

    override fun toJson(writer: JsonWriter, value_: DepoSec?) {
        // Null is rejected outright, so callers that need nulls must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}
