/*
 * Converts a Security to and from a JSON object whose three keys, exchange, classcode and ticker,
 * all hold strings. fromJson accepts the keys in any order by matching each name against a
 * prebuilt options table. It keeps each value in a nullable local and builds the object only after
 * the closing brace. toJson writes the three keys in a fixed order. Both directions share one
 * String adapter taken from the Moshi instance at construction.
 */
package inv.feature.market.main.composite.domain.model.dynamic

class SecurityJsonAdapter(
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<Security>() {
  /**
   * The position of each name here is the index that selectName returns (0 exchange, 1 classcode,
   * 2 ticker), and the when branches in fromJson rely on this order.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options
      .of("exchange", "classcode", "ticker")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "exchange")

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(")
    append("Security")
    append(')')
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): Security {
    var exchange0: String? = null
    var classcode1: String? = null
    var ticker2: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      val _name = reader.selectName(options)
      when (_name) {
        0 -> {
          // An explicit JSON null throws at once instead of being treated like a missing key.
          exchange0 = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("exchange", "exchange", reader)
        }
        1 -> {
          classcode1 = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("classcode", "classcode", reader)
        }
        2 -> {
          ticker2 = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("ticker", "ticker", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed, because skipping only the name would leave its value to be read
          // as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws here; if a key appears twice, the
    // later value overwrites the earlier one.
    return Security(
        exchange = exchange0 ?: throw com.squareup.moshi.internal.Util.missingProperty("exchange", "exchange", reader),
        classcode = classcode1 ?: throw com.squareup.moshi.internal.Util.missingProperty("classcode", "classcode",
        reader), ticker = ticker2 ?: throw com.squareup.moshi.internal.Util.missingProperty("ticker", "ticker", reader))
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Security?) {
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
}
