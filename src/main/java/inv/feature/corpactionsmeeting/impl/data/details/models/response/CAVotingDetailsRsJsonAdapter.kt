/*
 * Converts CAVotingDetailsRs to and from JSON, reading label, desc and instr as required values
 * and cmltvs as an optional list. The nested entries go through a list adapter that the Moshi
 * instance resolves for List<CACmltvsRs>, and that adapter in turn reads each entry as a
 * CACmltvsRs. Values collect in nullable locals while the object is read and are checked only
 * after endObject.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CAVotingDetailsRsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CAVotingDetailsRs>() {
  /**
   * Positions 0 to 3 here map to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "desc", "instr", "cmltvs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "instr")

  /**
   * Resolved once per adapter for the parameterized type List<CACmltvsRs>, so each element follows
   * the required-field rules of CACmltvsRs, and one entry missing votes fails the whole read.
   */
  private val cmltvsListAdapter: JsonAdapter<List<CACmltvsRs>> =
      moshi.adapter(newParameterizedType(List::class.java, CACmltvsRs::class.java), emptySet(),
      "cmltvs")

  public override fun fromJson(reader: JsonReader): CAVotingDetailsRs {
    var label: String? = null
    var desc: String? = null
    var instr: Int? = null
    var cmltvs: List<CACmltvsRs>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label",
            reader)
        1 -> desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc", "desc", reader)
        2 -> instr = intAdapter.fromJson(reader) ?: throw unexpectedNull("instr", "instr", reader)
        // Unlike the other keys, this one has no null check, and an absent cmltvs key is passed on
        // as null instead of raising missingProperty.
        3 -> cmltvs = cmltvsListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CAVotingDetailsRs(
      label = label ?: throw missingProperty("label", "label", reader),
      desc = desc ?: throw missingProperty("desc", "desc", reader),
      instr = instr ?: throw missingProperty("instr", "instr", reader),
      cmltvs = cmltvs
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CAVotingDetailsRs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("instr")
    intAdapter.toJson(writer, value_.instr)
    // The cmltvs name is written even when the list is null, and the list adapter handles the null
    // case.
    writer.name("cmltvs")
    cmltvsListAdapter.toJson(writer, value_.cmltvs)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CAVotingDetailsRs").append(')') }
}
