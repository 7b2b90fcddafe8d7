/*
 * Converts ReportInfoRq to and from a JSON object with the string keys "rqUid" and "rqTm", both
 * required. Reading loops over the keys in any order, drops unknown ones by skipping them, and
 * checks for missing values only after the object ends. Writing always emits rqUid first, then
 * rqTm.
 */
package inv.feature.corpactionsreports.impl.data.common.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class ReportInfoRqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReportInfoRq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rqUid", "rqTm")


  /**
   * One String adapter is reused for both rqUid and rqTm.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rqUid")

  override fun fromJson(reader: JsonReader): ReportInfoRq {
    var rqUid: String? = null
    var rqTm: String? = null
    reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // Key order in the input does not matter: {"rqTm":"t","rqUid":"u"} fills both
              // variables just the same.
              0 -> rqUid = stringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("rqUid", "rqUid", reader)
              1 -> rqTm = stringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("rqTm", "rqTm", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
  }
    reader.endObject()
    // The null checks run in declaration order, so an input missing both keys reports rqUid.
    return ReportInfoRq(
        rqUid = rqUid ?:
            throw Util.missingProperty("rqUid", "rqUid", reader),
        rqTm = rqTm ?:
            throw Util.missingProperty("rqTm", "rqTm", reader)
        )
  }

  override fun toJson(writer_: JsonWriter, value_: ReportInfoRq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("rqUid")
    stringAdapter.toJson(writer_, value_.rqUid)
    writer_.name("rqTm")
    stringAdapter.toJson(writer_, value_.rqTm)
  writer_.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReportInfoRq)"
}
