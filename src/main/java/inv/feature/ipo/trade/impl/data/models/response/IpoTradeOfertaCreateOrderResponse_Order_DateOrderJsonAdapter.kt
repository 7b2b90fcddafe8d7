/*
 * Handles the order's date object, which has a single required "create" string. The value is
 * stored exactly as read, with no date parsing or format check done here.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.ipo.trade.impl.data.models.response.IpoTradeOfertaCreateOrderResponse.Order.DateOrder
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class IpoTradeOfertaCreateOrderResponse_Order_DateOrderJsonAdapter(moshi: Moshi) : JsonAdapter<DateOrder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("create")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "create")

    override fun toJson(writer: JsonWriter, value_: DateOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("create")
        stringAdapter.toJson(writer, value_.create)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DateOrder {
        var create: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For input such as {"create": null} this throws; for {} the loop ends with create
                // still null, and the missing-property check below throws instead.
                0 -> create = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("create",
                        "create", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, so an unknown key holding a nested
                    // object or array leaves the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DateOrder(
			create = create ?: throw Util.missingProperty("create", "create", reader)
        )
    }

    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("IpoTradeOfertaCreateOrderResponse.Order.DateOrder").append(')')
    }
}
