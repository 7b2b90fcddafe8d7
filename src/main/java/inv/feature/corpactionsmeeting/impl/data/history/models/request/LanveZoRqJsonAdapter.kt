/*
 * Reads and writes LanveZoRq as a flat JSON object with the keys rqUid, rqTm and order_id.
 * fromJson collects each key into a nullable local, letting a repeated key overwrite the earlier
 * value and skipping unknown keys. It builds the object only when all three keys were present and
 * non-null. toJson writes the three keys in a fixed order through the same String and Long
 * adapters.
 */
package inv.feature.corpactionsmeeting.impl.data.history.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter

internal class LanveZoRqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LanveZoRq>() {
  /**
   * Positions 0, 1 and 2 here drive the when in fromJson, so reordering this list without changing
   * the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rqUid", "rqTm", "order_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "rqUid")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "orderId")

  public override fun fromJson(reader: JsonReader): LanveZoRq {
    var rqUid: String? = null
    var rqTm: String? = null
    var orderId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rqUid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rqUid", "rqUid",
            reader)
        1 -> rqTm = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rqTm", "rqTm", reader)
        // Error reports give the Kotlin name orderId first and the JSON key order_id second.
        2 -> orderId = longAdapter.fromJson(reader) ?: throw unexpectedNull("orderId", "order_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null. For example, a body without rqTm throws
    // missingProperty for rqTm here.
    return LanveZoRq(
        rqUid = rqUid ?: throw missingProperty("rqUid", "rqUid", reader),
        rqTm = rqTm ?: throw missingProperty("rqTm", "rqTm", reader),
        orderId = orderId ?: throw missingProperty("orderId", "order_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LanveZoRq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rqUid")
    stringAdapter.toJson(writer, value_.rqUid)
    writer.name("rqTm")
    stringAdapter.toJson(writer, value_.rqTm)
    writer.name("order_id")
    longAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LanveZoRq").append(')') 
    }
}
