/*
 * Reads and writes CancelOrderRq as a JSON object with three string keys and a nested
 * cancellationMelteNorBidsOrder object, and hands the nested part to Moshi's adapter for
 * CancellationVelnoTroOrderRq. fromJson walks the keys in any order and stores each field in a
 * nullable local. It builds the model only after the object is closed, and it throws if any field
 * was null or missing. toJson writes the four keys in a fixed order and rejects a null value.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import text.TextBuilders

public class CancelOrderRqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelOrderRq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rqUid", "rqTm", "simpleSignature",
      "cancellationMelteNorBidsOrder")

  /**
   * This one adapter serves all three string fields, although the lookup passes only the name
   * rqUid.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rqUid")

  private val orderAdapter: JsonAdapter<CancellationVelnoTroOrderRq> =
      moshi.adapter(CancellationVelnoTroOrderRq::class.java, emptySet(), "order")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): CancelOrderRq {
    reader.beginObject()
    var rqUid: String? = null
    var rqTm: String? = null
    var simpleSignature: String? = null
    var order: CancellationVelnoTroOrderRq? = null
    while (reader.hasNext()) {
      // Branch numbers follow the options order: 0 rqUid, 1 rqTm, 2 simpleSignature, 3
      // cancellationMelteNorBidsOrder.
      when (reader.selectName(options)) {
        0 -> {
          rqUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rqUid", "rqUid",
              reader)
        }
        1 -> {
          rqTm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rqTm", "rqTm",
              reader)
        }
        2 -> {
          simpleSignature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "simpleSignature", "simpleSignature", reader)
        }
        3 -> {
          // The error names both the Kotlin property order and the JSON key, because the two
          // differ here.
          order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
              "cancellationMelteNorBidsOrder", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field checks run in constructor order, so if rqTm and order are both absent, the
    // error names rqTm.
    return CancelOrderRq(
        rqUid = rqUid ?: throw Util.missingProperty("rqUid", "rqUid", reader),
        rqTm = rqTm ?: throw Util.missingProperty("rqTm", "rqTm", reader),
        simpleSignature = simpleSignature ?: throw Util.missingProperty("simpleSignature",
            "simpleSignature", reader),
        order = order ?: throw Util.missingProperty("order", "cancellationMelteNorBidsOrder",
            reader)
    )
  }

  @Suppress("NAME_SHADOWING")
  public override fun toJson(writer: JsonWriter, value: CancelOrderRq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in this fixed order, whatever order they arrived in when read.
    writer.beginObject()
    writer.name("rqUid")
    stringAdapter.toJson(writer, value.rqUid)
    writer.name("rqTm")
    stringAdapter.toJson(writer, value.rqTm)
    writer.name("simpleSignature")
    stringAdapter.toJson(writer, value.simpleSignature)
    writer.name("cancellationMelteNorBidsOrder")
    orderAdapter.toJson(writer, value.order)
    writer.endObject()
  }

  public override fun toString(): String = TextBuilders.build(35,
      "GeneratedJsonAdapter(CancelOrderRq)")
}
