/*
 * Converts MeetingDetailsRs to and from JSON with one delegate adapter per field type. It rejects
 * a missing or null label or desc and accepts a missing or null value for the other two fields.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MeetingDetailsRsJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingDetailsRs>() {

  /**
   * selectName returns the index into this list, so 0 to 3 map to label, desc, mltplcFctr and
   * cmltvs.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("label", "desc", "mltplcFctr", "cmltvs")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter<String>(String::class.java, emptySet(), "label")

  /**
   * Uses the boxed Integer type so that a JSON null for mltplcFctr reads as null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "mltplcFctr")

  private val listOfCmltvsRsNullableAdapter: JsonAdapter<List<CmltvsRs>?> =
    moshi.adapter<List<CmltvsRs>?>(Types.newParameterizedType(List::class.java, CmltvsRs::class.java),
      emptySet(), "cmltvs")

  public override fun fromJson(reader: JsonReader): MeetingDetailsRs {
    var label: String? = null
    var description: String? = null
    var multiplicationFactor: Int? = null
    var cmltvs: List<CmltvsRs>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader))
        1 -> description = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
          reader))
        // No mask is needed here. An explicit null and an absent key both leave null, which
        // matches the constructor defaults for these two fields.
        2 -> multiplicationFactor = nullableIntAdapter.fromJson(reader)
        3 -> cmltvs = listOfCmltvsRsNullableAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their entire value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing label or desc throws here, after the whole object has been read. A key that was
    // repeated keeps its last value.
    return MeetingDetailsRs(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        desc = description ?: throw Util.missingProperty("desc", "desc", reader),
        mltplcFctr = multiplicationFactor,
        cmltvs = cmltvs,
      )
  }

  public override fun toJson(writer: JsonWriter, value_: MeetingDetailsRs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("mltplcFctr")
    nullableIntAdapter.toJson(writer, value_.mltplcFctr)
    writer.name("cmltvs")
    listOfCmltvsRsNullableAdapter.toJson(writer, value_.cmltvs)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the resulting text.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MeetingDetailsRs").append(')')
    }
}
