/*
 * Converts CancelOrderRequest to and from JSON by passing the value under the key rq to Moshi's
 * CancelOrderRq adapter. Reading accepts unknown keys and drops them, and fails when rq is null or
 * absent. Writing emits exactly one rq key and rejects a null request.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import text.TextBuilders

public class CancelOrderRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelOrderRequest>() {
  /**
   * selectName returns 0 for rq and -1 for any other key, so reading {"rq":{...},"x":1} reads rq
   * and skips x.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rq")

  private val rqAdapter: JsonAdapter<CancelOrderRq> = moshi.adapter(CancelOrderRq::class.java,
      emptySet(), "rq")

  public override fun fromJson(reader: JsonReader): CancelOrderRequest {
    reader.beginObject()
    var rq: CancelOrderRq? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rq = rqAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rq", "rq", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If rq appears twice, the last value wins, because absence is checked only after endObject.
    return CancelOrderRequest(
        rq = rq ?: throw Util.missingProperty("rq", "rq", reader)
    )
  }

  @Suppress("NAME_SHADOWING")
  public override fun toJson(writer: JsonWriter, value: CancelOrderRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rq")
    rqAdapter.toJson(writer, value.rq)
    writer.endObject()
  }

  public override fun toString(): String = TextBuilders.build(40,
      "GeneratedJsonAdapter(CancelOrderRequest)")
}
