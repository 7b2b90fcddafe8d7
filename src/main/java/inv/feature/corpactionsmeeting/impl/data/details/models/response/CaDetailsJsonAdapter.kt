/*
 * Converts CaDetails to and from a JSON object with the keys voteType and meetingDetails, both
 * required. Parsing reads the keys in any order into nullable locals, skips unknown ones and
 * builds the result after endObject. The list elements go through whatever adapter the Moshi
 * instance supplies for MeetingDetailsRs.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CaDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CaDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("voteType", "meetingDetails")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "voteType")

  /**
   * Resolved once at construction from the Moshi instance for List<MeetingDetailsRs>.
   */
  private val meetingDetailsListAdapter: JsonAdapter<List<MeetingDetailsRs>> =
      moshi.adapter(newParameterizedType(List::class.java, MeetingDetailsRs::class.java), emptySet(),
      "meetingDetails")

  public override fun fromJson(reader: JsonReader): CaDetails {
    var voteType: Int? = null
    var meetingDetails: List<MeetingDetailsRs>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> voteType = intAdapter.fromJson(reader) ?: throw unexpectedNull("voteType", "voteType",
            reader)
        // An empty array is accepted and gives an empty list; only a JSON null or an absent key
        // fails.
        1 -> meetingDetails = meetingDetailsListAdapter.fromJson(reader) ?: throw unexpectedNull("meetingDetails",
            "meetingDetails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"voteType": 1} reaches here with meetingDetails still null and fails in
    // missingProperty.
    return CaDetails(
      voteType = voteType ?: throw missingProperty("voteType", "voteType", reader),
      meetingDetails = meetingDetails ?: throw missingProperty("meetingDetails", "meetingDetails",
          reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CaDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, voteType first.
    writer.beginObject()
    writer.name("voteType")
    intAdapter.toJson(writer, value_.voteType)
    writer.name("meetingDetails")
    meetingDetailsListAdapter.toJson(writer, value_.meetingDetails)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CaDetails").append(')') }
}
