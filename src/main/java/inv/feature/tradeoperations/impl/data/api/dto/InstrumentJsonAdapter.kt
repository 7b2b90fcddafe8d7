package inv.feature.tradeoperations.impl.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InstrumentJsonAdapter(moshi: Moshi) : JsonAdapter<Instrument>() {
    private val options: JsonReader.Options = JsonReader.Options.of("class_code", "exchange",
        "ticker", "trading_section")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "classCode")

    @Volatile
    private var _instrumentConstructorRef: Constructor<Instrument>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Instrument").append(')')
    }

    override fun fromJson(reader: JsonReader): Instrument {
        var mask: Int = -1
        var classCode: kotlin.String? = null
        var exchange: kotlin.String? = null
        var ticker: kotlin.String? = null
        var tradingSection: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    classCode = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    exchange = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    ticker = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    tradingSection = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // all four fields were read, so no defaults are needed
        if (mask == -16) {
            return Instrument(
                classCode = classCode,
                exchange = exchange,
                ticker = ticker,
                tradingSection = tradingSection
            )
        } else {
            val localConstructor: Constructor<Instrument> = this._instrumentConstructorRef ?:
            Instrument::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this._instrumentConstructorRef =
                it }
            return localConstructor.newInstance(
                classCode,
                exchange,
                ticker,
                tradingSection,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Instrument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class_code")
        stringAdapter.toJson(writer, value_.classCode)
        writer.name("exchange")
        stringAdapter.toJson(writer, value_.exchange)
        writer.name("ticker")
        stringAdapter.toJson(writer, value_.ticker)
        writer.name("trading_section")
        stringAdapter.toJson(writer, value_.tradingSection)
        writer.endObject()
    }
}
