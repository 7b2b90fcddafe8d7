/*
 * Converts CmltvsRs to and from a JSON object with two required string keys, label and desc, and
 * uses one String adapter for both. fromJson reads the keys in any order and skips unknown names.
 * It throws if either key is null or absent.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CmltvsRsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CmltvsRs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "desc")

  /**
   * Shared by label and desc, even though the name label is the only one passed to the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  public override fun fromJson(reader: JsonReader): CmltvsRs {
    var label: String? = null
    var desc: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label",
            reader)
        1 -> desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc", "desc", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"label":"a","desc":null} never gets here, because the desc branch rejects the
    // null earlier.
    return CmltvsRs(
      label = label ?: throw missingProperty("label", "label", reader),
      desc = desc ?: throw missingProperty("desc", "desc", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CmltvsRs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.endObject()
  }

  /**
   * 30 is the exact length: 21 for GeneratedJsonAdapter(, 8 for CmltvsRs and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CmltvsRs").append(')') }
}
