/*
 * Reads and writes ReportInfoRequest as a JSON object whose only known key is "rq", handing the
 * nested value to the ReportInfoRq adapter obtained from Moshi.
 */
package inv.feature.corpactionsreports.impl.data.common.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class ReportInfoRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReportInfoRequest>() {
  /**
   * Index 0 from selectName means "rq"; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rq")


  private val rqAdapter: JsonAdapter<ReportInfoRq> =
      moshi.adapter(ReportInfoRq::class.java, emptySet(), "rq")

  override fun fromJson(reader: JsonReader): ReportInfoRequest {
    var rq: ReportInfoRq? = null
    reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // An explicit null for "rq" fails here, and a repeated "rq" key overwrites the
              // earlier value.
              0 -> rq = rqAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("rq", "rq", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
  }
    reader.endObject()
    // An object with no "rq" key, such as {}, gets here with rq still null and fails.
    return ReportInfoRequest(
        rq = rq ?:
            throw Util.missingProperty("rq", "rq", reader)
        )
  }

  /**
   * Emits exactly {"rq":...}, with the nested body written by rqAdapter.
   */
  override fun toJson(writer_: JsonWriter, value_: ReportInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("rq")
    rqAdapter.toJson(writer_, value_.rq)
  writer_.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReportInfoRequest)"
}
