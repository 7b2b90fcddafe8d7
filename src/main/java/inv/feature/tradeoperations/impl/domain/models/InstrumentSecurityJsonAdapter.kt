/*
 * Converts InstrumentSecurity to and from a JSON object with the string keys exchange, classcode
 * and ticker. fromJson matches keys by their index in options, so the order of those names must
 * stay in step with the when branches. Unknown keys are skipped, and toJson writes the three keys
 * in the same order.
 */
package inv.feature.tradeoperations.impl.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import json.JsonOutput

public class InstrumentSecurityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstrumentSecurity>() {
    /**
     * selectName returns 0, 1 or 2 for these names and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exchange", "classcode",
            "ticker")

    /**
     * One adapter serves all three fields; the last argument only names the property in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "exchange")

    public override fun fromJson(reader: JsonReader): InstrumentSecurity {
        var exchange: String? = null
        var classcode: String? = null
        var ticker: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    exchange = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with a JsonDataException that names the
                    // key.
                    if (exchange == null) {
                        throw Util.unexpectedNull("exchange", "exchange", reader)
                    }
                }
                1 -> {
                    classcode = stringAdapter.fromJson(reader)
                    if (classcode == null) {
                        throw Util.unexpectedNull("classcode", "classcode", reader)
                    }
                }
                2 -> {
                    ticker = stringAdapter.fromJson(reader)
                    if (ticker == null) {
                        throw Util.unexpectedNull("ticker", "ticker", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty; for input
        // holding only exchange and ticker, the error names classcode.
        return InstrumentSecurity(
            exchange = exchange ?: throw Util.missingProperty("exchange", "exchange", reader),
            classcode = classcode ?: throw Util.missingProperty("classcode", "classcode",
                    reader),
            ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: InstrumentSecurity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exchange")
        stringAdapter.toJson(writer, value_.exchange)
        writer.name("classcode")
        stringAdapter.toJson(writer, value_.classcode)
        writer.name("ticker")
        stringAdapter.toJson(writer, value_.ticker)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length of the result, 21 + 18 + 1 characters.
     */
    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("InstrumentSecurity").append(')') }

}
