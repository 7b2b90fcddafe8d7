/*
 * Maps the content object of a currencies section, which holds a currencies list and a
 * subscriptionData object, to and from CurrenciesSection.Data. Both keys are required and must be
 * non-null. The list and the subscription data are each handled by an adapter that Moshi resolves
 * from their declared types.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import inv.feature.market.main.composite.data.model.SubscriptionData

class CurrenciesSection_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrenciesSection.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currencies", "subscriptionData")

  /**
   * List elements are parsed by whichever adapter Moshi supplies for CurrenciesSection.Currency,
   * so one malformed entry fails the whole list and this object.
   */
  private val currenciesAdapter: JsonAdapter<List<CurrenciesSection.Currency>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
        CurrenciesSection.Currency::class.java), emptySet(), "currencies")

  private val subscriptionDataAdapter: JsonAdapter<SubscriptionData> =
      moshi.adapter(SubscriptionData::class.java, emptySet(), "subscriptionData")

  override fun fromJson(reader: JsonReader): CurrenciesSection.Data {
    var currencies: List<CurrenciesSection.Currency>? = null
    var subscriptionData: SubscriptionData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a JSON null or an absent key
        // is rejected.
        0 -> currencies = currenciesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "currencies", "currencies", reader)
        1 -> subscriptionData = subscriptionDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscriptionData", "subscriptionData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CurrenciesSection.Data(
        currencies = currencies ?: throw Util.missingProperty("currencies", "currencies", reader),
        subscriptionData = subscriptionData ?: throw Util.missingProperty("subscriptionData",
            "subscriptionData", reader)
    )
  }

  /**
   * Both keys are written even when the list is empty, so a round trip keeps an empty "currencies"
   * array.
   */
  override fun toJson(writer: JsonWriter, value_: CurrenciesSection.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currencies")
    currenciesAdapter.toJson(writer, value_.currencies)
    writer.name("subscriptionData")
    subscriptionDataAdapter.toJson(writer, value_.subscriptionData)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(")
    append("CurrenciesSection.Data")
    append(')')
  }
}
