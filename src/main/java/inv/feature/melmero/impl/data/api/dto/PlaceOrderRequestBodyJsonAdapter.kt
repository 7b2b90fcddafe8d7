/*
 * Converts PlaceOrderRequestBody to and from a JSON object with snake_case keys: order_id,
 * order_owner_id, simple_signature and simple_signature_time. fromJson reads the object in one
 * pass and matches each key against the options table by index. For a repeated key it keeps the
 * last value, and it skips unknown keys. Only after endObject does it check that all four fields
 * were present. toJson writes the four keys in the same fixed order, using one Int adapter and one
 * String adapter fetched from the Moshi instance at construction.
 */
package inv.feature.melmero.impl.data.api.dto

import inv.feature.tradeoperations.impl.data.api.dto.PlaceOrderRequestBody

import util.ListHashHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PlaceOrderRequestBodyJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<PlaceOrderRequestBody>() {
    /**
     * selectName returns a key's position in this list, so this order must match branches 0 to 3
     * in fromJson; it returns -1 for a key that is not listed.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("order_id", "order_owner_id", "simple_signature", "simple_signature_time")

    private val orderIdAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "orderId")

    /**
     * One adapter serves all three string fields; the name argument only labels the lookup.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderOwnerId")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PlaceOrderRequestBody {
        var orderId: Int? = null
        var orderOwnerId: String? = null
        var simpleSignature: String? = null
        var simpleSignatureTime: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once with unexpectedNull,
                // before the rest of the object is read.
                0 -> orderId = orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "order_id", reader)
                1 -> orderOwnerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderOwnerId", "order_owner_id", reader)
                2 -> simpleSignature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("simpleSignature", "simple_signature", reader)
                3 -> simpleSignatureTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("simpleSignatureTime", "simple_signature_time", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local variable null, and missingProperty turns that
        // into an error naming both the property and its JSON key.
        return PlaceOrderRequestBody(orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            orderOwnerId = orderOwnerId ?: throw Util.missingProperty("orderOwnerId", "order_owner_id", reader),
            simpleSignature = simpleSignature ?: throw Util.missingProperty("simpleSignature", "simple_signature", reader),
            simpleSignatureTime = simpleSignatureTime ?: throw Util.missingProperty("simpleSignatureTime", "simple_signature_time", reader))
    }

    /**
     * Passing null throws, so callers that need to write a JSON null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PlaceOrderRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("order_id")
            orderIdAdapter.toJson(writer, value.orderId)
            writer.name("order_owner_id")
            stringAdapter.toJson(writer, value.orderOwnerId)
            writer.name("simple_signature")
            stringAdapter.toJson(writer, value.simpleSignature)
            writer.name("simple_signature_time")
            stringAdapter.toJson(writer, value.simpleSignatureTime)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return ListHashHelper.buildString(43, "GeneratedJsonAdapter(PlaceOrderRequestBody)")
    }
}
