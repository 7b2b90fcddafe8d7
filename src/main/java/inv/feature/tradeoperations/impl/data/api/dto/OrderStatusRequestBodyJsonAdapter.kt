/*
 * Reads and writes OrderStatusRequestBody as a JSON object keyed order_id, order_owner_id and
 * trading_account_id. Reading dispatches on the index selectName returns and rejects an explicit
 * null on any key at once. After the object closes, it throws missingProperty for the first absent
 * key in constructor order. Unknown keys are skipped, and writing emits the three keys in the same
 * order.
 */
package inv.feature.tradeoperations.impl.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class OrderStatusRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusRequestBody>() {

    val options: JsonReader.Options = JsonReader.Options.of("order_id", "order_owner_id", "trading_account_id")

    /**
     * Requested for the primitive int type, matching the non-null orderId; the result is still
     * checked for null below.
     */
    val orderIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "orderId")

    /**
     * Shared by both string keys, order_owner_id and trading_account_id.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "orderOwnerId")

    override fun fromJson(reader: JsonReader): OrderStatusRequestBody {
        var orderId: Int? = null
        var orderOwnerId: String? = null
        var tradingAccountId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Following options, 0 is order_id, 1 is order_owner_id and 2 is trading_account_id.
            // -1 is an unmatched name that has not been consumed.
            val i = reader.selectName(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) continue
                        tradingAccountId = stringAdapter.fromJson(reader)
                        if (tradingAccountId == null) {
                            // Both the property name and the JSON key go into the error, so the
                            // message also points at the name used on the wire.
                            throw Util.unexpectedNull("tradingAccountId", "trading_account_id", reader)
                        }
                    } else {
                        orderOwnerId = stringAdapter.fromJson(reader)
                        if (orderOwnerId == null) {
                            throw Util.unexpectedNull("orderOwnerId", "order_owner_id", reader)
                        }
                    }
                } else {
                    orderId = orderIdAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "order_id", reader)
                    }
                }
            } else {
                // An unmatched name is still pending, so skipping both the name and its value
                // ignores unknown keys without breaking the loop.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The checks run in constructor order. For example, with order_id and trading_account_id
        // both absent, the error names orderId.
        if (orderId == null) {
            throw Util.missingProperty("orderId", "order_id", reader)
        }
        if (orderOwnerId == null) {
            throw Util.missingProperty("orderOwnerId", "order_owner_id", reader)
        }
        if (tradingAccountId != null) {
            // Reached only when all three values were read and none was null.
            return OrderStatusRequestBody(orderId, orderOwnerId, tradingAccountId)
        }
        throw Util.missingProperty("tradingAccountId", "trading_account_id", reader)
    }

    override fun toJson(writer: JsonWriter, value_: OrderStatusRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        // Written in the same order and under the same keys as options, so the output reads back
        // through fromJson.
        orderIdAdapter.toJson(writer, value_.orderId)
        writer.name("order_owner_id")
        stringAdapter.toJson(writer, value_.orderOwnerId)
        writer.name("trading_account_id")
        stringAdapter.toJson(writer, value_.tradingAccountId)
        writer.endObject()
    }

    override fun toString(): String {
        // The 44 equals the character count of "GeneratedJsonAdapter(OrderStatusRequestBody)".
        return ListHashHelper.buildString(44, "GeneratedJsonAdapter(OrderStatusRequestBody)")
    }
}
