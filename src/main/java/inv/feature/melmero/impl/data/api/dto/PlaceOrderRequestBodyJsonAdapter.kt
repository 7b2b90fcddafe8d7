package inv.feature.melmero.impl.data.api.dto

import a90.ListHashHelper
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

class PlaceOrderRequestBodyJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<PlaceOrderRequestBody>() {
    /**
     * Option order fixes the index numbering used in fromJson: 0 order_id, 1 order_owner_id, 2
     * simple_signature, 3 simple_signature_time. Reordering these needs the when branches
     * renumbered.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("order_id", "order_owner_id", "simple_signature", "simple_signature_time")

    /**
     * Primitive int adapter for orderId. The one string adapter below serves all three string
     * fields.
     */
    private val orderIdAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "orderId")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderOwnerId")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PlaceOrderRequestBody {
        var orderId: Int? = null
        var orderOwnerId: String? = null
        var simpleSignature: String? = null
        var simpleSignatureTime: String? = null
        reader.b()

        while (reader.hasNext()) {
            when (reader.A(options)) {
                // A key that repeats overwrites the earlier value. An explicit JSON null throws at
                // once instead of leaving the field unset.
                0 -> orderId = orderIdAdapter.fromJson(reader) ?: throw c_2.n("orderId", "order_id", reader)
                1 -> orderOwnerId = stringAdapter.fromJson(reader) ?: throw c_2.n("orderOwnerId", "order_owner_id", reader)
                2 -> simpleSignature = stringAdapter.fromJson(reader) ?: throw c_2.n("simpleSignature", "simple_signature", reader)
                3 -> simpleSignatureTime = stringAdapter.fromJson(reader) ?: throw c_2.n("simpleSignatureTime", "simple_signature_time", reader)
                -1 -> {
                    reader.C()
                    reader.j()
                }
            }
        }
        reader.d()

        // All four fields are required. A missing one throws, checked in the order orderId,
        // orderOwnerId, simpleSignature, simpleSignatureTime.
        return PlaceOrderRequestBody(orderId = orderId ?: throw c_2.h("orderId", "order_id", reader),
            orderOwnerId = orderOwnerId ?: throw c_2.h("orderOwnerId", "order_owner_id", reader),
            simpleSignature = simpleSignature ?: throw c_2.h("simpleSignature", "simple_signature", reader),
            simpleSignatureTime = simpleSignatureTime ?: throw c_2.h("simpleSignatureTime", "simple_signature_time", reader))
    }

    override fun toJson(writer: l_2, value: PlaceOrderRequestBody?) {
        // This adapter never writes null. Callers that may hold null must use Moshi's nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.c()
            writer.u("order_id")
            orderIdAdapter.toJson(writer, value.orderId)
            writer.u("order_owner_id")
            stringAdapter.toJson(writer, value.orderOwnerId)
            writer.u("simple_signature")
            stringAdapter.toJson(writer, value.simpleSignature)
            writer.u("simple_signature_time")
            stringAdapter.toJson(writer, value.simpleSignatureTime)
            writer.r()
        }
    }

    override fun toString(): String {
        // 43 is the length of the literal. Keep the two in step if the text changes.
        return ListHashHelper.buildString(43, "GeneratedJsonAdapter(PlaceOrderRequestBody)")
    }
}
