/*
 * Moshi adapter that reads and writes IndexFuturesCurrencyMarketData as a JSON object with seven
 * keys. fromJson gathers each field into a local while walking the object, then builds the
 * instance, throwing when a required field was never set. toJson writes all seven fields back
 * under the same names. The delegate adapters are taken once from the given Moshi and reused on
 * every call.
 */
package inv.feature.market.main.composite.domain.model.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.math.BigDecimal

class IndexFuturesCurrencyMarketDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IndexFuturesCurrencyMarketData>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson: 0 is ticker, 6 is online.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ticker", "exchange", "classcode", "dayChangePrc",
      "price", "currency", "online")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "ticker",
  )

  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
      BigDecimal::class.java,
      emptySet(),
      "dayChangePrc",
  )

  private val currencyAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "currency",
  )

  private val onlineAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.java,
      emptySet(),
      "online",
  )

  override fun fromJson(reader: JsonReader): IndexFuturesCurrencyMarketData {
    var ticker: String? = null
    var exchange: String? = null
    var classcode: String? = null
    var dayChangePrc: BigDecimal? = null
    var price: BigDecimal? = null
    var currency: String? = null
    var online: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key met twice overwrites the earlier value; a key not in options gives -1.
      when (reader.selectName(options)) {
        // ticker, exchange, classcode and online reject an explicit JSON null at once, with the
        // JSON path in the message.
        0 -> ticker = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ticker", "ticker",
            reader)
        1 -> exchange = stringAdapter.fromJson(reader) ?: throw unexpectedNull("exchange",
            "exchange", reader)
        2 -> classcode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("classcode",
            "classcode", reader)
        // dayChangePrc and price accept both null and absence and then stay null.
        3 -> dayChangePrc = bigDecimalAdapter.fromJson(reader)
        4 -> price = bigDecimalAdapter.fromJson(reader)
        // currency accepts a JSON null here, but a null left in the local still fails below as a
        // missing property.
        5 -> currency = currencyAdapter.fromJson(reader)
        6 -> online = onlineAdapter.fromJson(reader) ?: throw unexpectedNull("online", "online",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields still null after the loop were never set; missingProperty names the property
    // and the JSON path. Arguments are checked in order, so an object holding only ticker and
    // online fails on exchange first.
    return IndexFuturesCurrencyMarketData(
        ticker = ticker ?: throw missingProperty("ticker", "ticker", reader),
        exchange = exchange ?: throw missingProperty("exchange", "exchange", reader),
        classcode = classcode ?: throw missingProperty("classcode", "classcode", reader),
        dayChangePrc = dayChangePrc,
        price = price,
        currency = currency ?: throw missingProperty("currency", "currency", reader),
        online = online ?: throw missingProperty("online", "online", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: IndexFuturesCurrencyMarketData?) {
    // This adapter writes only non-null objects.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ticker")
    stringAdapter.toJson(writer, value.ticker)
    writer.name("exchange")
    stringAdapter.toJson(writer, value.exchange)
    writer.name("classcode")
    stringAdapter.toJson(writer, value.classcode)
    writer.name("dayChangePrc")
    bigDecimalAdapter.toJson(writer, value.dayChangePrc)
    writer.name("price")
    bigDecimalAdapter.toJson(writer, value.price)
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.name("online")
    onlineAdapter.toJson(writer, value.online)
    writer.endObject()
  }

  /**
   * 52 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("IndexFuturesCurrencyMarketData").append(')')
  }
}
