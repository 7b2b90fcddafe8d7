/*
 * Reads and writes the Order object nested under data, requiring its one key status and passing
 * that value to the Status adapter from Moshi.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class IpoTradeCreateOrderResponse_OrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IpoTradeCreateOrderResponse.Order>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status"
    )
    /**
     * Obtained once from Moshi; fromJson and toJson both route the status object through it.
     */
    private val statusAdapter: JsonAdapter<IpoTradeCreateOrderResponse.Order.Status> =
        moshi.adapter(
            IpoTradeCreateOrderResponse.Order.Status::class.java,
            emptySet(),
            "status"
        )

    override fun fromJson(reader: JsonReader): IpoTradeCreateOrderResponse.Order {
        // Null until a status key arrives; if status appears twice, the later object wins.
        var status: IpoTradeCreateOrderResponse.Order.Status? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null status is rejected at once, naming the property and key status.
                    status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys other than status are read past and dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An order with no status key throws missingProperty once its closing brace is consumed.
        return IpoTradeCreateOrderResponse.Order(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IpoTradeCreateOrderResponse.Order?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * Capacity 55 covers the 21-character prefix, 33 characters of the dotted type name and the
     * parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("IpoTradeCreateOrderResponse.Order").append(')')
    }
}
