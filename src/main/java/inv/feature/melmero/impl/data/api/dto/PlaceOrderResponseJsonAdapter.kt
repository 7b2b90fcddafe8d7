package inv.feature.melmero.impl.data.api.dto

import a90.ListHashHelper
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

class PlaceOrderResponseJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<PlaceOrderResponse>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("orderId")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "orderId")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PlaceOrderResponse {
        var orderId: Int? = null
        reader.b()

        while (reader.hasNext()) {
            // Only index 0 (orderId) is read. Every other index takes the branch below.
            if (reader.A(options) != 0) {
                reader.C()
                reader.j()
            } else {
                // A JSON null for orderId throws, since the response id is a non-null Int.
                orderId = intAdapter.fromJson(reader) ?: throw c_2.n("orderId", "orderId", reader)
            }
        }
        reader.d()

        // A response body without orderId throws rather than yielding a default id.
        return PlaceOrderResponse(orderId = orderId ?: throw c_2.h("orderId", "orderId", reader))
    }

    override fun toJson(writer: l_2, value: PlaceOrderResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.c()
            writer.u("orderId")
            intAdapter.toJson(writer, value.orderId)
            writer.r()
        }
    }

    override fun toString(): String {
        // 40 is the length of the literal. Keep the two in step if the text changes.
        return ListHashHelper.buildString(40, "GeneratedJsonAdapter(PlaceOrderResponse)")
    }
}
