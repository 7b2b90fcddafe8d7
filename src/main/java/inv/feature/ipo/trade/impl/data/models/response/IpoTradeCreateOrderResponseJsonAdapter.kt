/*
 * Reads and writes the outer create-order reply, whose single required key data is handed to the
 * Order adapter obtained from the Moshi instance.
 */
package inv.feature.ipo.trade.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class IpoTradeCreateOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IpoTradeCreateOrderResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )
    /**
     * Looked up once at construction; every Order read or written here goes through it.
     */
    private val orderAdapter: JsonAdapter<IpoTradeCreateOrderResponse.Order> =
        moshi.adapter(
            IpoTradeCreateOrderResponse.Order::class.java,
            emptySet(),
            "data"
        )

    override fun fromJson(reader: JsonReader): IpoTradeCreateOrderResponse {
        // Stays null until a data key is read; a repeated data key overwrites it.
        var data_: IpoTradeCreateOrderResponse.Order? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under data throws rather than producing a reply without an
                    // order.
                    data_ = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Other keys in the reply are consumed and ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A reply with no data key at all throws missingProperty after the object is closed.
        return IpoTradeCreateOrderResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IpoTradeCreateOrderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        orderAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 49 is the 21-character prefix, the 27-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("IpoTradeCreateOrderResponse").append(')')
    }
}
