/*
 * Reads and writes TradeMarketData as JSON. The ticker, classcode, exchange and online keys are
 * required and reject null, while price, bondAbs and currency are optional. fromJson records in a
 * bit mask which optional keys appeared. If all three appeared it calls the constructor directly;
 * otherwise it calls the Kotlin defaults constructor through reflection so the missing ones take
 * their declared defaults. That constructor is looked up once and cached in constructorRef.
 */
package inv.feature.tradeoperations.impl.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import json.JsonOutput

public class TradeMarketDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TradeMarketData>() {
    /**
     * Indexes 0 to 6 match the when branches and also the constructor parameter positions used as
     * mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticker", "classcode",
            "exchange", "online", "price", "bondAbs", "currency")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "ticker")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "online")

    /**
     * Shared by price and bondAbs; a null result is accepted for both.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "price")

    /**
     * Kept apart from stringAdapter because currency accepts null, while the required strings do
     * not.
     */
    private val currencyStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "currencyString")

    @Volatile
    private var constructorRef: Constructor<TradeMarketData>? = null

    public override fun fromJson(reader: JsonReader): TradeMarketData {
        var ticker: String? = null
        var classcode: String? = null
        var exchange: String? = null
        var online: Boolean? = null
        var price: BigDecimal? = null
        var bondAbs: BigDecimal? = null
        var currencyString: String? = null
        // Every bit starts set. Clearing bit 4, 5 or 6 records that price, bondAbs or currency was
        // present, whether or not its value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ticker = stringAdapter.fromJson(reader)
                    if (ticker == null) {
                        throw Util.unexpectedNull("ticker", "ticker", reader)
                    }
                }
                1 -> {
                    classcode = stringAdapter.fromJson(reader)
                    if (classcode == null) {
                        throw Util.unexpectedNull("classcode", "classcode", reader)
                    }
                }
                2 -> {
                    exchange = stringAdapter.fromJson(reader)
                    if (exchange == null) {
                        throw Util.unexpectedNull("exchange", "exchange", reader)
                    }
                }
                3 -> {
                    online = booleanAdapter.fromJson(reader)
                    if (online == null) {
                        throw Util.unexpectedNull("online", "online", reader)
                    }
                }
                4 -> {
                    price = bigDecimalAdapter.fromJson(reader)
                    // 0xFFFFFFEF clears only bit 4, the position of price among the constructor
                    // parameters.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    bondAbs = bigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    currencyString = currencyStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF8F is all ones with bits 4, 5 and 6 cleared, meaning every optional key was
        // seen. For example, JSON with price only leaves mask0 at 0xFFFFFFEF, so the else branch
        // runs.
        return if (mask0 == 0xFFFFFF8F.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TradeMarketData(
                    ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
                    classcode = classcode ?: throw Util.missingProperty("classcode", "classcode",
                    reader),
                    exchange = exchange ?: throw Util.missingProperty("exchange", "exchange",
                    reader),
                    online = online ?: throw Util.missingProperty("online", "online", reader),
                    price = price,
                    bondAbs = bondAbs,
                    currencyString = currencyString)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TradeMarketData> = this.constructorRef ?:
            TradeMarketData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, BigDecimal::class.java,
            BigDecimal::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The defaults constructor takes the seven values, then the mask, then a null marker.
            // Each bit still set in the mask makes it use that parameter's default instead of the
            // value passed. With only price given, bits 5 and 6 stay set, so bondAbs and
            // currencyString get their null defaults. Missing required fields still throw
            // missingProperty before the call.
            localConstructor.newInstance(
                    ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
                    classcode ?: throw Util.missingProperty("classcode", "classcode", reader),
                    exchange ?: throw Util.missingProperty("exchange", "exchange", reader),
                    online ?: throw Util.missingProperty("online", "online", reader),
                    price,
                    bondAbs,
                    currencyString,
                    mask0,
                    null
            )
        }
    }

    /**
     * Emits all seven names in option order, passing optional values even when they are null.
     * currencyString goes out under the key currency, and the derived currency field is left out.
     */
    public override fun toJson(writer: JsonWriter, value_: TradeMarketData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticker")
        stringAdapter.toJson(writer, value_.ticker)
        writer.name("classcode")
        stringAdapter.toJson(writer, value_.classcode)
        writer.name("exchange")
        stringAdapter.toJson(writer, value_.exchange)
        writer.name("online")
        booleanAdapter.toJson(writer, value_.online)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value_.price)
        writer.name("bondAbs")
        bigDecimalAdapter.toJson(writer, value_.bondAbs)
        writer.name("currency")
        currencyStringAdapter.toJson(writer, value_.currencyString)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the result, 21 + 15 + 1 characters.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("TradeMarketData").append(')') }

}
