/*
 * Converts TradeMarketDataRequest to and from a JSON object with one required key, securities,
 * holding an array of InstrumentSecurity objects. Other keys are skipped on read.
 */
package inv.feature.tradeoperations.impl.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import json.JsonOutput

public class TradeMarketDataRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TradeMarketDataRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("securities")

    /**
     * Built from the parameterized type List<InstrumentSecurity>, so Moshi returns a list adapter
     * that hands each element to the InstrumentSecurity adapter. An empty array gives an empty
     * list.
     */
    private val securitiesAdapter: JsonAdapter<List<InstrumentSecurity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            InstrumentSecurity::class.java), emptySet(), "securities")

    public override fun fromJson(reader: JsonReader): TradeMarketDataRequest {
        var securities: List<InstrumentSecurity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    securities = securitiesAdapter.fromJson(reader)
                    // A JSON null throws here, and an absent key throws missingProperty after
                    // endObject, so the list passed to the constructor is never null.
                    if (securities == null) {
                        throw Util.unexpectedNull("securities", "securities", reader)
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
        return TradeMarketDataRequest(
            securities = securities ?: throw Util.missingProperty("securities", "securities",
                    reader)
        )
    }

    /**
     * Null values are rejected up front; a nullSafe wrapper has to handle them before this method
     * is reached.
     */
    public override fun toJson(writer: JsonWriter, value_: TradeMarketDataRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("securities")
        securitiesAdapter.toJson(writer, value_.securities)
        writer.endObject()
    }

    /**
     * Capacity 44 equals the length of the result, 21 + 22 + 1 characters.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("TradeMarketDataRequest").append(')') }

}
