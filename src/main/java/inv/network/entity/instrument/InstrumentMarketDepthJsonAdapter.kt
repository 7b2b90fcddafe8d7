/*
 * Converts InstrumentMarketDepth to and from a JSON object with the string fields board, exchange
 * and ticker. fromJson accepts the keys in any order and records in a bitmask which ones appeared.
 * With all three present it calls the constructor directly; otherwise it calls a defaults-filling
 * constructor found by reflection and cached in constructorRef. toJson always writes all three
 * keys in a fixed order.
 */
package inv.network.entity.instrument

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstrumentMarketDepthJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentMarketDepth>() {
    /**
     * Key order fixes the indices selectName returns (0 board, 1 exchange, 2 ticker), and the when
     * branches and mask bits depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("board", "exchange", "ticker")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "board")

    @Volatile
    private var constructorRef: Constructor<InstrumentMarketDepth>? = null

    override fun fromJson(reader: JsonReader): InstrumentMarketDepth {
        reader.beginObject()

        var board: String? = null
        var exchange: String? = null
        var ticker: String? = null
        // Starts with every bit set, and each property read clears its own bit, so a bit still set
        // means that key never appeared. Example: with only ticker present, -1 and not 4 gives -5,
        // which leaves bits 0 and 1 set.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws, while a missing key only leaves its bit set; a
                    // repeated key overwrites the earlier value.
                    board = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "board",
                        "board",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    exchange = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exchange",
                        "exchange",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    ticker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ticker",
                        "ticker",
                        reader
                    )
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // All three property bits cleared: every field was read, so no defaults are needed
        if (mask == 0xfffffff8.toInt()) {
            // The non-null assertions hold because mask -8 means each branch ran and assigned a
            // non-null string.
            return InstrumentMarketDepth(
                board = board!!,
                exchange = exchange!!,
                ticker = ticker!!
            )
        }
        // Kotlin's defaults constructor takes the three values, the mask and a marker, and
        // replaces each argument whose mask bit is set with its declared default, so the null
        // placeholders are never used.
        val localConstructor = constructorRef ?: InstrumentMarketDepth::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            board,
            exchange,
            ticker,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstrumentMarketDepth?) {
        // Nullable values are handled only by wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("board")
        stringAdapter.toJson(writer, value_.board)
        writer.name("exchange")
        stringAdapter.toJson(writer, value_.exchange)
        writer.name("ticker")
        stringAdapter.toJson(writer, value_.ticker)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length of the label built below.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("InstrumentMarketDepth").append(')')
    }
}
