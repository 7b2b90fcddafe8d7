/*
 * Converts TradeMarketDataSecurities to and from JSON with Moshi. It matches the single securities
 * key and hands the list contents to a List<TradeMarketData> adapter, which it gets from the Moshi
 * instance at construction. Reading walks the object once, skips unknown keys, and fails when
 * securities is null or absent. Writing emits exactly that one key.
 */
package inv.feature.tradeoperations.impl.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TradeMarketDataSecuritiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TradeMarketDataSecurities>() {
  /**
   * selectName returns index 0 for the securities key and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("securities")

  private val securitiesAdapter: JsonAdapter<List<inv.feature.tradeoperations.impl.domain.models.TradeMarketData>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      inv.feature.tradeoperations.impl.domain.models.TradeMarketData::class.java), emptySet(),
      "securities")

  public override fun fromJson(reader: JsonReader): TradeMarketDataSecurities {
    var securities: List<inv.feature.tradeoperations.impl.domain.models.TradeMarketData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once instead of being treated as an absent key.
        0 -> securities = securitiesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("securities", "securities", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A document without a securities key fails here with a missing-property error. If the key
    // appears twice, the last value read is kept.
    return TradeMarketDataSecurities(
        securities = securities ?: throw Util.missingProperty("securities", "securities", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TradeMarketDataSecurities?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("securities")
    securitiesAdapter.toJson(writer, value_.securities)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TradeMarketDataSecurities").append(')')
    }
}
