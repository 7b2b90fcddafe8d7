/*
 * Converts the indexes-and-futures block, a securities array plus a SubscriptionData object,
 * between JSON and IndexesAndFutures. Both values go through adapters obtained once from Moshi: a
 * list adapter built from a parameterized List<Security> type, and a SubscriptionData adapter.
 * Reading gathers both values first and checks them afterwards. Writing puts securities before
 * subscriptionData.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.market.main.composite.data.model.SubscriptionData
import com.squareup.moshi.internal.Util

class MoodAndTendenciesSection_IndexesAndFuturesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MoodAndTendenciesSection.IndexesAndFutures>() {
  private val options: JsonReader.Options = JsonReader.Options.of("securities",
      "subscriptionData")

  /**
   * Types.newParameterizedType keeps Security as the element type, so Moshi returns a list adapter
   * that reads each array element as a Security instead of an untyped map.
   */
  private val securitiesAdapter: JsonAdapter<List<MoodAndTendenciesSection.Security>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MoodAndTendenciesSection.Security::class.java), emptySet(), "securities")

  private val subscriptionDataAdapter: JsonAdapter<SubscriptionData> =
      moshi.adapter(SubscriptionData::class.java, emptySet(), "subscriptionData")

  override fun fromJson(reader: JsonReader): MoodAndTendenciesSection.IndexesAndFutures {
    var securities: List<MoodAndTendenciesSection.Security>? = null
    var subscriptionData: SubscriptionData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list and passes; only a JSON null fails here.
        0 -> securities = securitiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("securities",
            "securities", reader)

        1 -> subscriptionData = subscriptionDataAdapter.fromJson(reader) ?:
        throw Util.unexpectedNull("subscriptionData", "subscriptionData", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys must be present. The check runs only after endObject, so the whole object has
    // already been consumed when it throws.
    return MoodAndTendenciesSection.IndexesAndFutures(
        securities = securities ?: throw Util.missingProperty("securities", "securities", reader),
        subscriptionData = subscriptionData ?: throw Util.missingProperty("subscriptionData",
        "subscriptionData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoodAndTendenciesSection.IndexesAndFutures?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("securities")
    securitiesAdapter.toJson(writer, value_.securities)
    writer.name("subscriptionData")
    subscriptionDataAdapter.toJson(writer, value_.subscriptionData)
    writer.endObject()
  }

  /**
   * The capacity 64 is 21 prefix characters, plus 42 for
   * MoodAndTendenciesSection.IndexesAndFutures, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("MoodAndTendenciesSection.IndexesAndFutures").append(')')
      }
}
