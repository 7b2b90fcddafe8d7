/*
 * Parses the candles query response into CandlesOverviewQuery.Data and writes it back in the same
 * shape. Control goes down three levels: fromJson reads the data object's fields, readCandles
 * reads the candles object, and readCandle reads each element of its list. The readNullable and
 * readList helpers at the end handle nulls and arrays at every level. toJson follows the same
 * nesting.
 */
package adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.feature.instrument.overview.data.CandlesOverviewQuery
import java.math.BigDecimal

/**
 * Reads and writes the response of CandlesOverviewQuery inside the data object, which the query's
 * obj() opens and closes: data.candles.candles, a list of candles with their prices and start and
 * end times. A JSON null reads as null.
 */
object CandlesOverviewAdapter : Adapter<CandlesOverviewQuery.Data> {

    /**
     * Loops over the names of the data object, which is already open. A missing "candles" key
     * leaves the result null, just as an explicit JSON null does. If the key repeats, the last
     * value wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandlesOverviewQuery.Data {
        var candles: CandlesOverviewQuery.Candles? = null
        while (reader.hasNext()) {
            // Unknown names are skipped with skipValue, so extra fields in the response don't
            // break parsing.
            when (reader.nextName()) {
                "candles" -> candles = reader.readNullable { readCandles(reader) }
                else -> reader.skipValue()
            }
        }
        return CandlesOverviewQuery.Data(candles)
    }

    /**
     * Unlike fromJson, this opens and closes its own object.
     */
    private fun readCandles(reader: JsonReader): CandlesOverviewQuery.Candles {
        var list: List<CandlesOverviewQuery.Candle?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Two null checks apply here: the whole list may be null, and so may each element, so
            // [{...}, null] becomes a list of one candle and one null.
            when (reader.nextName()) {
                "candles" -> list = reader.readNullable { reader.readList { reader.readNullable { readCandle(reader) } } }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return CandlesOverviewQuery.Candles(list)
    }

    /**
     * Prices arrive as strings and go through BigDecimal(String), so a non-numeric string throws
     * NumberFormatException. If any of the six fields is absent, requireNotNull throws
     * IllegalArgumentException with that field's name as its message.
     */
    private fun readCandle(reader: JsonReader): CandlesOverviewQuery.Candle {
        var low: BigDecimal? = null
        var high: BigDecimal? = null
        var open: BigDecimal? = null
        var close: BigDecimal? = null
        var candleStart: String? = null
        var candleEnd: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "low" -> low = BigDecimal(reader.nextString())
                "high" -> high = BigDecimal(reader.nextString())
                "open" -> open = BigDecimal(reader.nextString())
                "close" -> close = BigDecimal(reader.nextString())
                "candleStart" -> candleStart = reader.nextString()
                "candleEnd" -> candleEnd = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return CandlesOverviewQuery.Candle(
            low = requireNotNull(low) { "low" },
            high = requireNotNull(high) { "high" },
            open = requireNotNull(open) { "open" },
            close = requireNotNull(close) { "close" },
            candleStart = requireNotNull(candleStart) { "candleStart" },
            candleEnd = requireNotNull(candleEnd) { "candleEnd" },
        )
    }

    /**
     * Writes the "candles" name into the data object the caller has open, then mirrors fromJson
     * level by level, writing JSON null wherever a level is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandlesOverviewQuery.Data) {
        writer.name("candles")
        val candles = value.candles
        if (candles == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("candles")
            val list = candles.candles
            if (list == null) {
                writer.nullValue()
            } else {
                writer.beginArray()
                for (candle in list) {
                    if (candle == null) {
                        writer.nullValue()
                    } else {
                        writer.beginObject()
                        // toPlainString writes the decimal without an exponent: BigDecimal("1E+3")
                        // is written as "1000".
                        writer.name("low").value(candle.low.toPlainString())
                        writer.name("high").value(candle.high.toPlainString())
                        writer.name("open").value(candle.open.toPlainString())
                        writer.name("close").value(candle.close.toPlainString())
                        writer.name("candleStart").value(candle.candleStart)
                        writer.name("candleEnd").value(candle.candleEnd)
                        writer.endObject()
                    }
                }
                writer.endArray()
            }
            writer.endObject()
        }
    }
}

/** Reads a JSON null as null, anything else through [read]. */
internal inline fun <T> JsonReader.readNullable(read: () -> T): T? =
    if (peek() == JsonReader.Token.NULL) {
        // Consumes the null token so the reader moves past it before the caller looks for the next
        // name.
        nextNull()
        null
    } else {
        read()
    }

/** Reads a JSON array, each element through [read]. */
internal inline fun <T> JsonReader.readList(read: () -> T): List<T> {
    // An empty array yields an empty list, not null; null comes only from a readNullable around
    // this call.
    val list = ArrayList<T>()
    beginArray()
    while (hasNext()) {
        list.add(read())
    }
    endArray()
    return list
}
