/*
 * Converts LanveZoRequest to and from JSON, and hands the nested rq object to the Moshi adapter
 * for LanveZoRq. Reading walks the object's keys, keeps the last rq seen and skips any other key.
 * It fails if rq is null or absent. Writing emits the single rq member.
 */
package inv.feature.corpactionsmeeting.impl.data.history.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter

internal class LanveZoRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LanveZoRequest>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rq")

  private val rqAdapter: JsonAdapter<LanveZoRq> = moshi.adapter<LanveZoRq>(LanveZoRq::class.java, emptySet(),
      "rq")

  public override fun fromJson(reader: JsonReader): LanveZoRequest {
    var rq: LanveZoRq? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rq = rqAdapter.fromJson(reader) ?: throw unexpectedNull("rq", "rq", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with rq still null means the key never appeared, so it is reported as a
    // missing property rather than an unexpected null.
    return LanveZoRequest(
        rq = rq ?: throw missingProperty("rq", "rq", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LanveZoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rq")
    rqAdapter.toJson(writer, value_.rq)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LanveZoRequest").append(')') 
    }
}
