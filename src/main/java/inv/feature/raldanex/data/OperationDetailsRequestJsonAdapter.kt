/*
 * Converts OperationDetailsRequest to and from a JSON object with Moshi. fromJson matches each key
 * by its index in options, keeps the values in locals and builds the request only after endObject.
 * toJson writes all four keys in a fixed order. The three nullable keys share one String adapter,
 * while isin has its own adapter and must not be null.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

internal class OperationDetailsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<OperationDetailsRequest>() {
  /**
   * Indices 0 to 3 here are the branch numbers of the when in fromJson, so reordering these names
   * means renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("reference", "couponId", "agreement", "isin")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "reference")

  private val isinAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "isin")

  public override fun fromJson(reader: JsonReader): OperationDetailsRequest {
    var reference: String? = null
    var couponId: String? = null
    var agreement: String? = null
    // A repeated key overwrites the earlier value, so the last occurrence in the object wins.
    var isin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reference = stringAdapter.fromJson(reader)
        1 -> couponId = stringAdapter.fromJson(reader)
        2 -> agreement = stringAdapter.fromJson(reader)
        // An explicit null for isin fails here; an absent isin fails later, at the constructor
        // call.
        3 -> isin = isinAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isin", "isin",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OperationDetailsRequest(
        reference = reference,
        couponId = couponId,
        agreement = agreement,
        isin = isin ?: throw Util.missingProperty("isin", "isin", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OperationDetailsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reference")
    stringAdapter.toJson(writer, value_.reference)
    writer.name("couponId")
    stringAdapter.toJson(writer, value_.couponId)
    writer.name("agreement")
    stringAdapter.toJson(writer, value_.agreement)
    writer.name("isin")
    isinAdapter.toJson(writer, value_.isin)
    writer.endObject()
  }

  /**
   * 45 is the character count of the label.
   */
  public override fun toString(): String = ListHashHelper.buildString(45,
      "GeneratedJsonAdapter(OperationDetailsRequest)")
}
