/*
 * Reads and writes OrderTypeScreen as a JSON object with one required string key, type; other keys
 * are skipped on read and never written.
 */
package inv.feature.melmero.impl.data.api.dto.screens

import util.ListHashHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OrderTypeScreenJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<OrderTypeScreen>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("type")

    private val typeAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): OrderTypeScreen {
        var type: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Any key other than type, reported as -1, is skipped together with its value.
            if (reader.selectName(options) != 0) {
                reader.skipName()
                reader.skipValue()
            } else {
                // A null type throws at once; if the type key is repeated, the last value is kept.
                type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()

        // An object without a type key, such as {}, fails here after being fully read.
        return OrderTypeScreen(type = type ?: throw Util.missingProperty("type", "type", reader))
    }

    /**
     * Null input throws; wrap the adapter with nullSafe() to allow writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OrderTypeScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            typeAdapter.toJson(writer, value.type)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return ListHashHelper.buildString(37, "GeneratedJsonAdapter(OrderTypeScreen)")
    }
}
