/*
 * Reads and writes CreateReportRequest as a JSON object holding only "rq", delegating the nested
 * value to the CreateReportRq adapter from Moshi. That adapter is looked up when this adapter is
 * constructed.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class CreateReportRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateReportRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rq")


  private val rqAdapter: JsonAdapter<CreateReportRq> =
      moshi.adapter(CreateReportRq::class.java, emptySet(), "rq")

  override fun fromJson(reader: JsonReader): CreateReportRequest {
    var rq: CreateReportRq? = null
    reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // For {"rq":null} this throws at once, while {} passes the loop and fails only at
              // construction below.
              0 -> rq = rqAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("rq", "rq", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Unknown keys are dropped together with their whole value, nested objects
                  // included.
                  reader.skipValue()
              }
          }
  }
    reader.endObject()
    return CreateReportRequest(
        rq = rq ?:
            throw Util.missingProperty("rq", "rq", reader)
        )
  }

  override fun toJson(writer_: JsonWriter, value_: CreateReportRequest?) {
    if (value_ == null) {
      // A null value is rejected outright; only a nullSafe() wrapper lets null through as JSON
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("rq")
    rqAdapter.toJson(writer_, value_.rq)
  writer_.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateReportRequest)"
}
