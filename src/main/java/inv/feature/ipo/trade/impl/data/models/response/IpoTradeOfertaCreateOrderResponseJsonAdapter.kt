/*
 * Reads and writes the top-level order-creation response, whose only content is the "data" object.
 * The Order itself goes to the adapter Moshi returns for IpoTradeOfertaCreateOrderResponse.Order,
 * so all nested validation happens in that adapter.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class IpoTradeOfertaCreateOrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IpoTradeOfertaCreateOrderResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val orderAdapter: JsonAdapter<IpoTradeOfertaCreateOrderResponse.Order> =
            moshi.adapter<IpoTradeOfertaCreateOrderResponse.Order>(IpoTradeOfertaCreateOrderResponse.Order::class.java, emptySet(), "data")

    override fun toJson(writer: JsonWriter, value_: IpoTradeOfertaCreateOrderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        orderAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): IpoTradeOfertaCreateOrderResponse {
        var order: IpoTradeOfertaCreateOrderResponse.Order? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name this property "data_" while the JSON key stays "data". A
                // null "data" throws immediately, and skipValue discards extra top-level keys
                // whole, including any nested objects.
                0 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IpoTradeOfertaCreateOrderResponse(
			data = order ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Capacity 55 is the exact label length: 21 characters for the prefix with its opening
     * parenthesis, 33 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("IpoTradeOfertaCreateOrderResponse").append(')')
    }
}
