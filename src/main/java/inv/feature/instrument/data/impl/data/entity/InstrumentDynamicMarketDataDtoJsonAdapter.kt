/*
 * Converts InstrumentDynamicMarketDataDto to and from a flat JSON object of 37 keys. One Options
 * table maps each key to a branch index. fromJson streams the object once, stores each recognised
 * value in a nullable local and skips unknown keys. It builds the DTO only after endObject, once
 * the four required fields exchange, classcode, ticker and online have been checked. The other 33
 * fields are optional and stay null when absent. toJson writes every key back in the table's
 * order, handing each value to one of five adapters chosen by field type.
 */
package inv.feature.instrument.data.impl.data.entity

import util.ListHashHelper
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import java.math.BigDecimal
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class InstrumentDynamicMarketDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentDynamicMarketDataDto>()
    {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 36 in fromJson depend on this exact order. Inserting or removing a name shifts every
     * later branch. Matching is exact, so the key is the lower-case "classcode", not the property
     * name classCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exchange", "classcode", "ticker", "online",
            "tradingStatus", "lastClose", "currency", "lastBondAbs", "closeBondAbs", "exchangeTime", "dayChangeAbs",
            "updateTime", "bondFaceValue", "lotSize", "yield", "yieldToOffer", "effectiveYield", "yieldDateType",
            "accruedInterest", "bid", "bidDepth", "bidDepthT", "offer", "offerDepth", "offerDepthT", "priceStep",
            "spread", "prevDate", "settleDate", "low", "high", "open", "last", "close", "waPrice",
            "valTodayRur", "volToday")

    /**
     * Shared by the three required text fields. Moshi's built-in String adapter is null-safe, so a
     * JSON null comes back as null, and fromJson rejects it itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "exchange")

    /**
     * Requested for the primitive boolean type and used only for online.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "online")

    /**
     * Uses the same String type as stringAdapter but serves the three optional text fields:
     * tradingStatus, currency and yieldDateType. Their nulls are stored as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tradingStatus")

    /**
     * Serves all 19 optional decimal fields. Moshi has no built-in BigDecimal adapter, so this
     * lookup relies on one being registered with the Moshi instance passed in.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(),
            "lastClose")

    /**
     * Asks for the boxed Long type, whose built-in adapter is null-safe. This lets the 11 optional
     * whole-number fields, such as exchangeTime, bidDepth and lotSize, accept JSON null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "exchangeTime")

    override fun toString(): String {
        return ListHashHelper.buildString(52, "GeneratedJsonAdapter(InstrumentDynamicMarketDataDto)")
    }

    /**
     * Required fields are checked twice: a null value is rejected as soon as it is read, and a key
     * that never appears is rejected after the loop. Optional fields skip both checks. For
     * example, {"exchange":"A","classcode":"B","ticker":"C","online":true,"lotSize":10,"extra":1}
     * selects branches 0, 1, 2, 3 and 13 and skips extra through the -1 branch. It yields a DTO
     * with lotSize 10 and the other 32 optional fields null.
     */
    override fun fromJson(reader: JsonReader): InstrumentDynamicMarketDataDto {
        var exchange: String? = null
        var classCode: String? = null
        var ticker: String? = null
        var online: Boolean? = null
        var tradingStatus: String? = null
        var lastClose: BigDecimal? = null
        var currency: String? = null
        var lastBondAbs: BigDecimal? = null
        var closeBondAbs: BigDecimal? = null
        var exchangeTime: Long? = null
        var dayChangeAbs: BigDecimal? = null
        var updateTime: Long? = null
        var bondFaceValue: BigDecimal? = null
        var lotSize: Long? = null
        // Written in backticks because Kotlin reserves the word yield. The JSON key is the plain
        // word yield.
        var `yield`: BigDecimal? = null
        var yieldToOffer: BigDecimal? = null
        var effectiveYield: BigDecimal? = null
        var yieldDateType: String? = null
        var accruedInterest: BigDecimal? = null
        var bid: BigDecimal? = null
        var bidDepth: Long? = null
        var bidDepthT: Long? = null
        var offer: BigDecimal? = null
        var offerDepth: Long? = null
        var offerDepthT: Long? = null
        var priceStep: BigDecimal? = null
        var spread: BigDecimal? = null
        var prevDate: Long? = null
        var settleDate: Long? = null
        var low: BigDecimal? = null
        var high: BigDecimal? = null
        var open: BigDecimal? = null
        var last: BigDecimal? = null
        var close: BigDecimal? = null
        var waPrice: BigDecimal? = null
        var valTodayRur: Long? = null
        var volToday: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. A later null
            // therefore clears an optional field, and for a required field it throws.
            when (reader.selectName(options)) {
                0 -> {
                    exchange = stringAdapter.fromJson(reader)
                    if (exchange == null) {
                        throw Util.unexpectedNull("exchange", "exchange", reader)
                    }
                }
                1 -> {
                    classCode = stringAdapter.fromJson(reader)
                    if (classCode == null) {
                        // The error names the property classCode first and the JSON key classcode
                        // second.
                        throw Util.unexpectedNull("classCode", "classcode", reader)
                    }
                }
                2 -> {
                    ticker = stringAdapter.fromJson(reader)
                    if (ticker == null) {
                        throw Util.unexpectedNull("ticker", "ticker", reader)
                    }
                }
                3 -> {
                    online = booleanAdapter.fromJson(reader)
                    if (online == null) {
                        throw Util.unexpectedNull("online", "online", reader)
                    }
                }
                // Optional fields take whatever their adapter returns, including null, with no
                // check.
                4 -> tradingStatus = nullableStringAdapter.fromJson(reader)
                5 -> lastClose = bigDecimalAdapter.fromJson(reader)
                6 -> currency = nullableStringAdapter.fromJson(reader)
                7 -> lastBondAbs = bigDecimalAdapter.fromJson(reader)
                8 -> closeBondAbs = bigDecimalAdapter.fromJson(reader)
                9 -> exchangeTime = longAdapter.fromJson(reader)
                10 -> dayChangeAbs = bigDecimalAdapter.fromJson(reader)
                11 -> updateTime = longAdapter.fromJson(reader)
                12 -> bondFaceValue = bigDecimalAdapter.fromJson(reader)
                13 -> lotSize = longAdapter.fromJson(reader)
                14 -> `yield` = bigDecimalAdapter.fromJson(reader)
                15 -> yieldToOffer = bigDecimalAdapter.fromJson(reader)
                16 -> effectiveYield = bigDecimalAdapter.fromJson(reader)
                17 -> yieldDateType = nullableStringAdapter.fromJson(reader)
                18 -> accruedInterest = bigDecimalAdapter.fromJson(reader)
                19 -> bid = bigDecimalAdapter.fromJson(reader)
                20 -> bidDepth = longAdapter.fromJson(reader)
                21 -> bidDepthT = longAdapter.fromJson(reader)
                22 -> offer = bigDecimalAdapter.fromJson(reader)
                23 -> offerDepth = longAdapter.fromJson(reader)
                24 -> offerDepthT = longAdapter.fromJson(reader)
                25 -> priceStep = bigDecimalAdapter.fromJson(reader)
                26 -> spread = bigDecimalAdapter.fromJson(reader)
                27 -> prevDate = longAdapter.fromJson(reader)
                28 -> settleDate = longAdapter.fromJson(reader)
                29 -> low = bigDecimalAdapter.fromJson(reader)
                30 -> high = bigDecimalAdapter.fromJson(reader)
                31 -> open = bigDecimalAdapter.fromJson(reader)
                32 -> last = bigDecimalAdapter.fromJson(reader)
                33 -> close = bigDecimalAdapter.fromJson(reader)
                34 -> waPrice = bigDecimalAdapter.fromJson(reader)
                35 -> valTodayRur = longAdapter.fromJson(reader)
                36 -> volToday = longAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key needs both calls. skipName consumes the name that selectName
                    // left unread, and skipValue discards a value of any shape, which keeps the
                    // reader aligned for the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only these four fields are checked here. A missing optional key simply leaves its local
        // null.
        if (exchange == null) {
            throw Util.missingProperty("exchange", "exchange", reader)
        }
        if (classCode == null) {
            throw Util.missingProperty("classCode", "classcode", reader)
        }
        if (ticker == null) {
            throw Util.missingProperty("ticker", "ticker", reader)
        }
        if (online == null) {
            throw Util.missingProperty("online", "online", reader)
        }
        // The JSON key waPrice feeds the constructor parameter wAPrice, so renaming either side
        // must keep this mapping.
        return InstrumentDynamicMarketDataDto(
        exchange = exchange,
        classCode = classCode,
        ticker = ticker,
        online = online,
        tradingStatus = tradingStatus,
        lastClose = lastClose,
        currency = currency,
        lastBondAbs = lastBondAbs,
        closeBondAbs = closeBondAbs,
        exchangeTime = exchangeTime,
        dayChangeAbs = dayChangeAbs,
        updateTime = updateTime,
        bondFaceValue = bondFaceValue,
        lotSize = lotSize,
        `yield` = `yield`,
        yieldToOffer = yieldToOffer,
        effectiveYield = effectiveYield,
        yieldDateType = yieldDateType,
        accruedInterest = accruedInterest,
        bid = bid,
        bidDepth = bidDepth,
        bidDepthT = bidDepthT,
        offer = offer,
        offerDepth = offerDepth,
        offerDepthT = offerDepthT,
        priceStep = priceStep,
        spread = spread,
        prevDate = prevDate,
        settleDate = settleDate,
        low = low,
        high = high,
        open = open,
        last = last,
        close = close,
        wAPrice = waPrice,
        valTodayRur = valTodayRur,
        volToday = volToday
        )
    }

    /**
     * A name is written for each of the 37 keys, in the same order as the options table, and each
     * name is followed at once by its value, as JsonWriter requires. For null String and Long
     * fields, the null-safe adapters emit a JSON null, which JsonWriter drops together with its
     * name unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value_: InstrumentDynamicMarketDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exchange")
        stringAdapter.toJson(writer, value_.exchange)
        // Written back under the lower-case key classcode, which matches what fromJson reads.
        writer.name("classcode")
        stringAdapter.toJson(writer, value_.classCode)
        writer.name("ticker")
        stringAdapter.toJson(writer, value_.ticker)
        writer.name("online")
        booleanAdapter.toJson(writer, value_.online)
        writer.name("tradingStatus")
        nullableStringAdapter.toJson(writer, value_.tradingStatus)
        writer.name("lastClose")
        bigDecimalAdapter.toJson(writer, value_.lastClose)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("lastBondAbs")
        bigDecimalAdapter.toJson(writer, value_.lastBondAbs)
        writer.name("closeBondAbs")
        bigDecimalAdapter.toJson(writer, value_.closeBondAbs)
        writer.name("exchangeTime")
        longAdapter.toJson(writer, value_.exchangeTime)
        writer.name("dayChangeAbs")
        bigDecimalAdapter.toJson(writer, value_.dayChangeAbs)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("bondFaceValue")
        bigDecimalAdapter.toJson(writer, value_.bondFaceValue)
        writer.name("lotSize")
        longAdapter.toJson(writer, value_.lotSize)
        // The backticked property is written under the plain key yield.
        writer.name("yield")
        bigDecimalAdapter.toJson(writer, value_.`yield`)
        writer.name("yieldToOffer")
        bigDecimalAdapter.toJson(writer, value_.yieldToOffer)
        writer.name("effectiveYield")
        bigDecimalAdapter.toJson(writer, value_.effectiveYield)
        writer.name("yieldDateType")
        nullableStringAdapter.toJson(writer, value_.yieldDateType)
        writer.name("accruedInterest")
        bigDecimalAdapter.toJson(writer, value_.accruedInterest)
        writer.name("bid")
        bigDecimalAdapter.toJson(writer, value_.bid)
        writer.name("bidDepth")
        longAdapter.toJson(writer, value_.bidDepth)
        writer.name("bidDepthT")
        longAdapter.toJson(writer, value_.bidDepthT)
        writer.name("offer")
        bigDecimalAdapter.toJson(writer, value_.offer)
        writer.name("offerDepth")
        longAdapter.toJson(writer, value_.offerDepth)
        writer.name("offerDepthT")
        longAdapter.toJson(writer, value_.offerDepthT)
        writer.name("priceStep")
        bigDecimalAdapter.toJson(writer, value_.priceStep)
        writer.name("spread")
        bigDecimalAdapter.toJson(writer, value_.spread)
        writer.name("prevDate")
        longAdapter.toJson(writer, value_.prevDate)
        writer.name("settleDate")
        longAdapter.toJson(writer, value_.settleDate)
        writer.name("low")
        bigDecimalAdapter.toJson(writer, value_.low)
        writer.name("high")
        bigDecimalAdapter.toJson(writer, value_.high)
        writer.name("open")
        bigDecimalAdapter.toJson(writer, value_.open)
        writer.name("last")
        bigDecimalAdapter.toJson(writer, value_.last)
        writer.name("close")
        bigDecimalAdapter.toJson(writer, value_.close)
        // Reads the property wAPrice but writes the key waPrice, the same spelling that fromJson
        // expects.
        writer.name("waPrice")
        bigDecimalAdapter.toJson(writer, value_.wAPrice)
        writer.name("valTodayRur")
        longAdapter.toJson(writer, value_.valTodayRur)
        writer.name("volToday")
        longAdapter.toJson(writer, value_.volToday)
        writer.endObject()
    }
    }
