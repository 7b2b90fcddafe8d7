/*
 * Maps the order object inside the response's "data" field, which holds a uuid string, a Status
 * and a DateOrder. The nested objects are not parsed here; each goes to the adapter Moshi supplies
 * for its type, so this class only routes keys and enforces presence. fromJson accepts keys in any
 * order and ignores unknown ones. The Order is built only after endObject, so a failure in any
 * nested adapter aborts the whole read.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class IpoTradeOfertaCreateOrderResponse_OrderJsonAdapter(moshi: Moshi) : JsonAdapter<IpoTradeOfertaCreateOrderResponse.Order>() {
    /**
     * Positions 0, 1 and 2 correspond to the when branches in fromJson, so reordering these names
     * without the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "status", "dateOrder")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "uuid")

    /**
     * Fetched once at construction and reused on every call, so the Moshi instance passed in must
     * be able to supply adapters for both Status and DateOrder.
     */
    private val statusAdapter: JsonAdapter<IpoTradeOfertaCreateOrderResponse.Order.Status> =
            moshi.adapter<IpoTradeOfertaCreateOrderResponse.Order.Status>(IpoTradeOfertaCreateOrderResponse.Order.Status::class.java,
            emptySet(), "status")

    private val dateOrderAdapter: JsonAdapter<IpoTradeOfertaCreateOrderResponse.Order.DateOrder>
            = moshi.adapter<IpoTradeOfertaCreateOrderResponse.Order.DateOrder>(IpoTradeOfertaCreateOrderResponse.Order.DateOrder::class.java,
            emptySet(), "dateOrder")

    override fun toJson(writer: JsonWriter, value_: IpoTradeOfertaCreateOrderResponse.Order?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("dateOrder")
        dateOrderAdapter.toJson(writer, value_.dateOrder)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): IpoTradeOfertaCreateOrderResponse.Order {
        var uuid: String? = null
        var status: IpoTradeOfertaCreateOrderResponse.Order.Status? = null
        var dateOrder: IpoTradeOfertaCreateOrderResponse.Order.DateOrder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for any of the three keys is rejected here rather than left for
                // the final check.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                        reader)
                1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                2 -> dateOrder = dateOrderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateOrder",
                        "dateOrder", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so an object that lacks both uuid and
        // status fails on uuid.
        return IpoTradeOfertaCreateOrderResponse.Order(
			uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
			status = status ?: throw Util.missingProperty("status", "status", reader),
			dateOrder = dateOrder ?: throw Util.missingProperty("dateOrder", "dateOrder", reader)
        )
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("IpoTradeOfertaCreateOrderResponse.Order").append(')')
    }
}
