/*
 * Converts CACmltvsRs to and from a JSON object with the keys label, desc and votes. fromJson
 * collects each known key into a nullable local and skips unknown keys. It builds the object only
 * after the JSON object is closed, so the keys may come in any order. toJson writes the three keys
 * back in a fixed order.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CACmltvsRsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CACmltvsRs>() {
  /**
   * The index of each name here is the branch number matched in fromJson, so reordering this list
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "desc", "votes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "votes")

  public override fun fromJson(reader: JsonReader): CACmltvsRs {
    var label: String? = null
    var desc: String? = null
    var votes: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit null for any key throws through unexpectedNull, and a key given twice keeps
      // its last value.
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label",
            reader)
        1 -> desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc", "desc", reader)
        2 -> votes = longAdapter.fromJson(reader) ?: throw unexpectedNull("votes", "votes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which missingProperty reports; for example,
    // an object with only label and desc fails on votes.
    return CACmltvsRs(
      label = label ?: throw missingProperty("label", "label", reader),
      desc = desc ?: throw missingProperty("desc", "desc", reader),
      votes = votes ?: throw missingProperty("votes", "votes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CACmltvsRs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("votes")
    longAdapter.toJson(writer, value_.votes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CACmltvsRs").append(')') }
}
