/*
 * Converts CreateReportRq to and from JSON, mapping three required strings and one nested
 * ReportOrderRq object stored under "depoReportOrder". Reading accepts keys in any order and skips
 * unknown ones. It rejects an explicit null as soon as that value is read, but rejects an absent
 * key only once the object has closed. Writing emits the four keys in declaration order, nesting
 * the report order through its own adapter.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class CreateReportRqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateReportRq>() {
  /**
   * Positions in this list are the selectName results matched below, so reordering it means
   * renumbering the cases.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("rqUid", "rqTm", "simpleSignature", "depoReportOrder")


  /**
   * A single String adapter handles rqUid, rqTm and simpleSignature alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rqUid")

  private val reportOrderRqAdapter: JsonAdapter<ReportOrderRq> =
      moshi.adapter(ReportOrderRq::class.java, emptySet(), "reportOrderRq")

  override fun fromJson(reader: JsonReader): CreateReportRq {
    var rqUid: String? = null
    var rqTm: String? = null
    var simpleSignature: String? = null
    var reportOrderRq: ReportOrderRq? = null
    reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> rqUid = stringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("rqUid", "rqUid", reader)
              1 -> rqTm = stringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("rqTm", "rqTm", reader)
              2 -> simpleSignature = stringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("simpleSignature", "simpleSignature", reader)
              // Errors name both the Kotlin property reportOrderRq and the JSON key
              // depoReportOrder, so either can be searched for.
              3 -> reportOrderRq = reportOrderRqAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("reportOrderRq", "depoReportOrder", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
  }
    reader.endObject()
    // Missing keys are checked in the order rqUid, rqTm, simpleSignature, reportOrderRq, and only
    // the first absent one is reported.
    return CreateReportRq(
        rqUid = rqUid ?:
            throw Util.missingProperty("rqUid", "rqUid", reader),
        rqTm = rqTm ?:
            throw Util.missingProperty("rqTm", "rqTm", reader),
        simpleSignature = simpleSignature ?:
            throw Util.missingProperty("simpleSignature", "simpleSignature", reader),
        reportOrderRq = reportOrderRq ?:
            throw Util.missingProperty("reportOrderRq", "depoReportOrder", reader)
        )
  }

  override fun toJson(writer_: JsonWriter, value_: CreateReportRq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("rqUid")
    stringAdapter.toJson(writer_, value_.rqUid)
    writer_.name("rqTm")
    stringAdapter.toJson(writer_, value_.rqTm)
    writer_.name("simpleSignature")
    stringAdapter.toJson(writer_, value_.simpleSignature)
    // The value is written under the JSON key, not the property name, so the output reads back
    // through case 3 above.
    writer_.name("depoReportOrder")
    reportOrderRqAdapter.toJson(writer_, value_.reportOrderRq)
  writer_.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateReportRq)"
}
