/*
 * Reads and writes one currency entry as a JSON object of five string fields: name, exchange,
 * classcode, ticker and currency. fromJson accepts the keys in any order, skips unknown ones, and
 * then requires all five. toJson emits the fields in the same order as options.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrenciesSection_CurrencyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrenciesSection.Currency>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "exchange", "classcode",
      "ticker", "currency")

  /**
   * One String adapter serves every field, since all five share the type and carry no qualifiers.
   * The "name" argument only labels it in lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): CurrenciesSection.Currency {
    var name: String? = null
    var exchange: String? = null
    var classcode: String? = null
    var ticker: String? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each matched key must hold a non-null string. A JSON null throws at once through
      // unexpectedNull, while an absent key is caught only after the loop.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> exchange = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchange",
            "exchange", reader)
        2 -> classcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classcode",
            "classcode", reader)
        3 -> ticker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticker",
            "ticker", reader)
        4 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty string passes these checks; only null or absence is rejected.
    return CurrenciesSection.Currency(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        exchange = exchange ?: throw Util.missingProperty("exchange", "exchange", reader),
        classcode = classcode ?: throw Util.missingProperty("classcode", "classcode", reader),
        ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  /**
   * Null input throws instead of writing JSON null. Callers that need nullable values wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CurrenciesSection.Currency?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("exchange")
    stringAdapter.toJson(writer, value_.exchange)
    writer.name("classcode")
    stringAdapter.toJson(writer, value_.classcode)
    writer.name("ticker")
    stringAdapter.toJson(writer, value_.ticker)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  /**
   * Capacity 48 equals the result's length: 21 characters for the prefix, 26 for the type name and
   * 1 for the closing paren.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(")
    append("CurrenciesSection.Currency")
    append(')')
  }
}
