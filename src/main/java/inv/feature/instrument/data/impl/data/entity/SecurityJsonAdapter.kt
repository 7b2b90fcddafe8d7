/*
 * Reads and writes a Security as a JSON object with the keys "ticker", "classcode" and "exchange".
 * One String adapter from the Moshi instance serves all three fields. fromJson collects each value
 * into a nullable local and checks that all three are set before it builds the object. toJson
 * writes the keys in that fixed order.
 */
package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class SecurityJsonAdapter(
  moshi: Moshi) : JsonAdapter<Security>() {

  /**
   * selectName returns the index in this order: 0 for ticker, 1 for classcode and 2 for exchange.
   * Reordering these names breaks the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ticker", "classcode",
      "exchange")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ticker")

  override fun fromJson(reader: JsonReader): Security {
    var ticker: String? = null
    var classCode: String? = null
    var exchange: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> ticker = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ticker", "ticker", reader)
        1 -> classCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("classCode", "classcode", reader)
        2 -> exchange = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("exchange", "exchange", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when both ticker and exchange are missing, the error
    // names ticker.
    return Security(
      ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
      classCode = classCode ?: throw Util.missingProperty("classCode", "classcode", reader),
      exchange = exchange ?: throw Util.missingProperty("exchange", "exchange", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Security?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ticker")
    stringAdapter.toJson(writer, value_.ticker)
    writer.name("classcode")
    stringAdapter.toJson(writer, value_.classCode)
    writer.name("exchange")
    stringAdapter.toJson(writer, value_.exchange)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Security)"
}
