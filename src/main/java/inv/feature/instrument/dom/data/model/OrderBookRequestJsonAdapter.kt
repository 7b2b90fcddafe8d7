/*
 * Reads and writes OrderBookRequest as a JSON object whose three keys are all required strings.
 * fromJson uses the options table to pick each value and one shared string adapter to read it. An
 * explicit null throws at the key where it appears, and a missing key throws after the object is
 * closed. Unknown keys are skipped. toJson writes board, exchange and ticker in that order.
 */
package inv.feature.instrument.dom.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OrderBookRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderBookRequest>() {

    /**
     * selectName returns 0, 1 or 2 in this order, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "board",
        "exchange",
        "ticker"
    )

    /**
     * One adapter reads all three fields; "board" is only the field name given to Moshi for its
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "board"
    )

    override fun fromJson(reader: JsonReader): OrderBookRequest {
        // Each stays null until its key is read, and a repeated key keeps its last value.
        var board: String? = null
        var exchange: String? = null
        var ticker: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> board = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "board",
                        "board",
                        reader
                    )
                1 -> exchange = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "exchange",
                        "exchange",
                        reader
                    )
                2 -> ticker = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "ticker",
                        "ticker",
                        reader
                    )
                -1 -> {
                    // Skipping the name before the value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in field order, so when board and ticker are both missing the error
        // names board.
        return OrderBookRequest(
            board = board ?: throw Util.missingProperty(
                "board",
                "board",
                reader
            ),
            exchange = exchange ?: throw Util.missingProperty(
                "exchange",
                "exchange",
                reader
            ),
            ticker = ticker ?: throw Util.missingProperty(
                "ticker",
                "ticker",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderBookRequest?) {
        // A null request throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("board")
        stringAdapter.toJson(writer, value.board)
        writer.name("exchange")
        stringAdapter.toJson(writer, value.exchange)
        writer.name("ticker")
        stringAdapter.toJson(writer, value.ticker)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 = 21 for "GeneratedJsonAdapter(" + 16 for "OrderBookRequest" + 1 for ")".
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("OrderBookRequest").append(')')
        }
    }
}
