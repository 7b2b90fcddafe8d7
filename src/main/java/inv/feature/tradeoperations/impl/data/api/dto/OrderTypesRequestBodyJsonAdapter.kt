/*
 * Reads and writes OrderTypesRequestBody as a JSON object with four required string keys, all
 * handled by one shared String adapter. Reading dispatches on the selectName index and fails with
 * unexpectedNull the moment any key holds null. Once the object closes, it reports the first
 * absent key, checked in constructor order, as missingProperty. Unknown keys are skipped, and
 * writing emits the keys in the same order as options.
 */
package inv.feature.tradeoperations.impl.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class OrderTypesRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<OrderTypesRequestBody>() {

    val options: JsonReader.Options = JsonReader.Options.of("exchange", "class_code", "ticker", "trading_section")

    /**
     * Although created with the name exchange, this adapter reads and writes all four keys, since
     * every property is a String.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "exchange")

    override fun fromJson(reader: JsonReader): OrderTypesRequestBody {
        var exchange: String? = null
        var classCode: String? = null
        var ticker: String? = null
        var tradingSection: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Following options, 0 is exchange, 1 is class_code, 2 is ticker and 3 is
            // trading_section. -1 is an unmatched name that has not been consumed yet.
            val i = reader.selectName(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) continue
                            tradingSection = stringAdapter.fromJson(reader)
                            if (tradingSection == null) {
                                // A JSON null fails at once, before the rest of the object is
                                // read, with both the property name and the wire key in the
                                // message.
                                throw Util.unexpectedNull("tradingSection", "trading_section", reader)
                            }
                        } else {
                            ticker = stringAdapter.fromJson(reader)
                            if (ticker == null) {
                                throw Util.unexpectedNull("ticker", "ticker", reader)
                            }
                        }
                    } else {
                        classCode = stringAdapter.fromJson(reader)
                        if (classCode == null) {
                            throw Util.unexpectedNull("classCode", "class_code", reader)
                        }
                    }
                } else {
                    exchange = stringAdapter.fromJson(reader)
                    if (exchange == null) {
                        throw Util.unexpectedNull("exchange", "exchange", reader)
                    }
                }
            } else {
                // Skipping both the unmatched name and its value lets extra keys pass without
                // affecting the result.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The absence checks follow constructor order. For example, if class_code and ticker are
        // both missing, the error names classCode.
        if (exchange == null) {
            throw Util.missingProperty("exchange", "exchange", reader)
        }
        if (classCode == null) {
            throw Util.missingProperty("classCode", "class_code", reader)
        }
        if (ticker == null) {
            throw Util.missingProperty("ticker", "ticker", reader)
        }
        if (tradingSection != null) {
            // Reached only when every key appeared with a non-null value; if a key was repeated,
            // the last value read wins.
            return OrderTypesRequestBody(exchange, classCode, ticker, tradingSection)
        }
        throw Util.missingProperty("tradingSection", "trading_section", reader)
    }

    override fun toJson(writer: JsonWriter, value_: OrderTypesRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order, so the output can be read back by fromJson.
        writer.name("exchange")
        stringAdapter.toJson(writer, value_.exchange)
        writer.name("class_code")
        stringAdapter.toJson(writer, value_.classCode)
        writer.name("ticker")
        stringAdapter.toJson(writer, value_.ticker)
        writer.name("trading_section")
        stringAdapter.toJson(writer, value_.tradingSection)
        writer.endObject()
    }

    override fun toString(): String {
        // The 43 equals the character count of "GeneratedJsonAdapter(OrderTypesRequestBody)".
        return ListHashHelper.buildString(43, "GeneratedJsonAdapter(OrderTypesRequestBody)")
    }
}
