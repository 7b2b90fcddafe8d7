/*
 * Converts PlaceOrderRequestBody to and from a JSON object through Moshi. fromJson matches each
 * key to its index in options, reads order_id with the int adapter and the other three keys with
 * one shared string adapter into a slot array, and builds the body only once every slot is filled.
 * toJson writes the four keys back in one fixed order.
 */
package inv.feature.tradeoperations.impl.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * All four keys are required and non-null; unknown keys are skipped.
 */
class PlaceOrderRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceOrderRequestBody>() {

    /**
     * A key's index here picks the branch in fromJson: 0 is order_id, and 1 to 3 go to strings
     * slots 0 to 2, in the same order as names.
     */
    val options: JsonReader.Options = JsonReader.Options.of("order_id", "order_owner_id", "simple_signature", "simple_signature_time")

    val orderIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "orderId")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderOwnerId")

    override fun fromJson(reader: JsonReader): PlaceOrderRequestBody {
        var orderId: Int? = null
        // One slot per string field, and a repeated key overwrites its slot with the later value.
        // For example, simple_signature selects index 2, lands in strings[1] and is named
        // simpleSignature in errors.
        val strings = arrayOfNulls<String>(3)
        val names = arrayOf("orderOwnerId", "simpleSignature", "simpleSignatureTime")
        reader.beginObject()
        while (reader.hasNext()) {
            when (val i = reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> orderId = orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "order_id", reader)
                else -> strings[i - 1] = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(names[i - 1], options.strings()[i], reader)
            }
        }
        reader.endObject()
        // This check runs after endObject, so an empty object fails on order_id before any string
        // key is reported.
        if (orderId == null) throw Util.missingProperty("orderId", "order_id", reader)
        strings.forEachIndexed { i, s -> if (s == null) throw Util.missingProperty(names[i], options.strings()[i + 1], reader) }
        return PlaceOrderRequestBody(orderId, strings[0]!!, strings[1]!!, strings[2]!!)
    }

    override fun toJson(writer: JsonWriter, value_: PlaceOrderRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        orderIdAdapter.toJson(writer, value_.orderId)
        writer.name("order_owner_id")
        stringAdapter.toJson(writer, value_.orderOwnerId)
        writer.name("simple_signature")
        stringAdapter.toJson(writer, value_.simpleSignature)
        writer.name("simple_signature_time")
        stringAdapter.toJson(writer, value_.simpleSignatureTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlaceOrderRequestBody)"
}
