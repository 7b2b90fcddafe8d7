/*
 * Reads and writes OrderRequestBody as a JSON object with instrument and order keys, each
 * delegated to the adapter Moshi supplies for that type. Both keys are required. An explicit null
 * fails immediately, an absent key fails after the object ends, and unknown keys are skipped.
 */
package inv.feature.tradeoperations.impl.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class OrderRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<OrderRequestBody>() {

    val options: JsonReader.Options = JsonReader.Options.of("instrument", "order")

    val instrumentAdapter: JsonAdapter<Instrument> = moshi.adapter(Instrument::class.java, kotlin.collections.emptySet(), "instrument")

    val orderAdapter: JsonAdapter<Order> = moshi.adapter(Order::class.java, kotlin.collections.emptySet(), "order")

    override fun fromJson(reader: JsonReader): OrderRequestBody {
        var instrument: Instrument? = null
        var order: Order? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Following options, index 0 is instrument and 1 is order. -1 means an unmatched name
            // that is still unconsumed, so the else branch skips both the name and its value.
            val i = reader.selectName(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) continue
                    order = orderAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                } else {
                    instrument = instrumentAdapter.fromJson(reader)
                    if (instrument == null) {
                        throw Util.unexpectedNull("instrument", "instrument", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // instrument is checked before order, so when both keys are absent the error names
        // instrument.
        if (instrument == null) {
            throw Util.missingProperty("instrument", "instrument", reader)
        }
        if (order != null) {
            // If a key is repeated, the last value read is the one used.
            return OrderRequestBody(instrument, order)
        }
        throw Util.missingProperty("order", "order", reader)
    }

    /**
     * Writes instrument first, then order, under the same names that options reads.
     */
    override fun toJson(writer: JsonWriter, value_: OrderRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instrument")
        instrumentAdapter.toJson(writer, value_.instrument)
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    override fun toString(): String {
        // The 38 equals the character count of "GeneratedJsonAdapter(OrderRequestBody)".
        return ListHashHelper.buildString(38, "GeneratedJsonAdapter(OrderRequestBody)")
    }
}
