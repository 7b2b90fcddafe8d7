/*
 * Parses the OTC prices query response into OtcCandlesOverviewQuery.Data and writes it back in the
 * same shape. fromJson reads the data object's fields, readPrices reads the otcPrices object, and
 * readPrice reads each element of its prices list. The readNullable and readList helpers are the
 * ones defined beside CandlesOverviewAdapter in this package. toJson follows the same nesting and
 * writes null at whichever level is null.
 */
package adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.feature.instrument.overview.data.OtcCandlesOverviewQuery
import java.math.BigDecimal

/**
 * Reads and writes the response of OtcCandlesOverviewQuery inside the data object, which the
 * query's obj() opens and closes: data.otcPrices.prices, a list of points with their last price
 * and update time. A JSON null reads as null.
 */
object OtcCandlesOverviewAdapter : Adapter<OtcCandlesOverviewQuery.Data> {

    /**
     * Reads the fields of the data object, which is already open. A missing "otcPrices" key and a
     * JSON null both leave it null, and unknown names are skipped.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcCandlesOverviewQuery.Data {
        var otcPrices: OtcCandlesOverviewQuery.OtcPrices? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "otcPrices" -> otcPrices = reader.readNullable { readPrices(reader) }
                else -> reader.skipValue()
            }
        }
        return OtcCandlesOverviewQuery.Data(otcPrices)
    }

    private fun readPrices(reader: JsonReader): OtcCandlesOverviewQuery.OtcPrices {
        var list: List<OtcCandlesOverviewQuery.Price?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The prices list may be null as a whole, and each point in it may be null, so both
            // are read through readNullable; [null] becomes a one-element list holding null.
            when (reader.nextName()) {
                "prices" -> list = reader.readNullable { reader.readList { reader.readNullable { readPrice(reader) } } }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return OtcCandlesOverviewQuery.OtcPrices(list)
    }

    /**
     * lastPrice is parsed from a string by BigDecimal(String), which throws NumberFormatException
     * on a non-numeric string. A missing lastPrice or updateTime makes requireNotNull throw
     * IllegalArgumentException naming that field.
     */
    private fun readPrice(reader: JsonReader): OtcCandlesOverviewQuery.Price {
        var lastPrice: BigDecimal? = null
        var updateTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "lastPrice" -> lastPrice = BigDecimal(reader.nextString())
                "updateTime" -> updateTime = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return OtcCandlesOverviewQuery.Price(
            lastPrice = requireNotNull(lastPrice) { "lastPrice" },
            updateTime = requireNotNull(updateTime) { "updateTime" },
        )
    }

    /**
     * Writes the "otcPrices" name into the data object the caller has open, mirroring fromJson
     * level by level.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtcCandlesOverviewQuery.Data) {
        writer.name("otcPrices")
        val otcPrices = value.otcPrices
        if (otcPrices == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("prices")
            val list = otcPrices.prices
            if (list == null) {
                writer.nullValue()
            } else {
                writer.beginArray()
                for (price in list) {
                    if (price == null) {
                        writer.nullValue()
                    } else {
                        writer.beginObject()
                        // Written with toPlainString, so no exponent reaches the string that
                        // readPrice parses back: BigDecimal("2.5E+2") is written as "250".
                        writer.name("lastPrice").value(price.lastPrice.toPlainString())
                        writer.name("updateTime").value(price.updateTime)
                        writer.endObject()
                    }
                }
                writer.endArray()
            }
            writer.endObject()
        }
    }
}
