/*
 * Converts IboOrderDetailsRequest to and from a JSON object with one string field, orderId, and
 * hands the string itself to a Moshi adapter. fromJson matches each name against a prebuilt
 * options table and skips names it does not know. toJson writes only that one field.
 */
package inv.feature.dcm.initial.info.impl.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class IboOrderDetailsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IboOrderDetailsRequest>() {
  /**
   * selectName returns 0 for "orderId" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("IboOrderDetailsRequest").append(')') }

  public override fun fromJson(reader: JsonReader): IboOrderDetailsRequest {
    var orderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once. If orderId appears more than once, the last value wins.
        0 -> orderId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("orderId", "orderId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so a missing orderId fails after the whole object has been
    // read.
    return IboOrderDetailsRequest(
        orderId = orderId ?: throw missingProperty("orderId", "orderId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IboOrderDetailsRequest?) {
    // A null request is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }
}
