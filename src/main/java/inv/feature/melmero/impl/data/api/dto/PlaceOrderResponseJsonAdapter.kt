/*
 * Reads and writes PlaceOrderResponse as a JSON object with one required integer key, orderId,
 * which is camelCase, unlike the request body's keys.
 */
package inv.feature.melmero.impl.data.api.dto

import util.ListHashHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PlaceOrderResponseJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<PlaceOrderResponse>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("orderId")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "orderId")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PlaceOrderResponse {
        var orderId: Int? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // With a single option, any result other than 0 means the pair is skipped, including
            // -1 for an unknown key.
            if (reader.selectName(options) != 0) {
                reader.skipName()
                reader.skipValue()
            } else {
                // A JSON null here throws at once; if orderId is repeated, the last value is kept.
                orderId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
            }
        }
        reader.endObject()

        // An object without orderId, such as {}, reaches this point with null and fails.
        return PlaceOrderResponse(orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader))
    }

    /**
     * Passing null throws; callers that need nullable output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PlaceOrderResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("orderId")
            intAdapter.toJson(writer, value.orderId)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return ListHashHelper.buildString(40, "GeneratedJsonAdapter(PlaceOrderResponse)")
    }
}
