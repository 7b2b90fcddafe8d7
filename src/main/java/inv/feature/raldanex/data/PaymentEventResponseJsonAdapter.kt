/*
 * Converts PaymentEventResponse to and from JSON with Moshi, mapping the securities property to
 * the melteNorCards key. fromJson fills date and securities in any order, skips other keys, and
 * constructs the event after endObject. toJson writes date, then melteNorCards. Both values are
 * required and must not be null.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

internal class PaymentEventResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentEventResponse>() {
  /**
   * These are wire names, not property names: index 1 reads melteNorCards.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "melteNorCards")

  /**
   * Used only for date; nulls are rejected by the checks in fromJson, not by this adapter.
   */
  private val dateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  /**
   * Registered under the property name securities, while the JSON key stays melteNorCards.
   */
  private val securitiesAdapter: JsonAdapter<List<SecurityResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SecurityResponse::class.java),
      emptySet(), "securities")

  public override fun fromJson(reader: JsonReader): PaymentEventResponse {
    var date: String? = null
    var securities: List<SecurityResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        // Errors name both the property and its JSON key, securities and melteNorCards.
        1 -> securities = securitiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("securities",
            "melteNorCards", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"date":"d","securities":[]} still fails here, because only the wire key
    // melteNorCards fills securities and the other key is skipped as unknown.
    return PaymentEventResponse(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        securities = securities ?: throw Util.missingProperty("securities", "melteNorCards",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentEventResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    dateAdapter.toJson(writer, value_.date)
    // The write side must use the same wire key as options, or the output would not read back.
    writer.name("melteNorCards")
    securitiesAdapter.toJson(writer, value_.securities)
    writer.endObject()
  }

  /**
   * 42 is the character count of the label.
   */
  public override fun toString(): String = ListHashHelper.buildString(42,
      "GeneratedJsonAdapter(PaymentEventResponse)")
}
