/*
 * Maps LanveZoInstrumentRs to and from a JSON object with the keys logoUrlSmall and companyName,
 * both handled by one shared String adapter. fromJson reads the keys in any order, keeps the last
 * value of a repeated key and skips unknown ones. A JSON null for either key throws at once, while
 * an absent key throws only after the object is closed. toJson writes both keys, logoUrlSmall
 * first.
 */
package inv.feature.corpactionsmeeting.impl.data.history.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter

internal class LanveZoInstrumentRsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LanveZoInstrumentRs>() {
  /**
   * The when in fromJson relies on these positions: 0 is logoUrlSmall, 1 is companyName, and -1 is
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("logoUrlSmall", "companyName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "logoUrlSmall")

  public override fun fromJson(reader: JsonReader): LanveZoInstrumentRs {
    var logoUrlSmall: String? = null
    var companyName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> logoUrlSmall = stringAdapter.fromJson(reader) ?: throw unexpectedNull("logoUrlSmall",
            "logoUrlSmall", reader)
        1 -> companyName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("companyName",
            "companyName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips a nested object or array in full, so extra structured fields leave the
          // reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LanveZoInstrumentRs(
        logoUrlSmall = logoUrlSmall ?: throw missingProperty("logoUrlSmall", "logoUrlSmall", reader),
        companyName = companyName ?: throw missingProperty("companyName", "companyName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LanveZoInstrumentRs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logoUrlSmall")
    stringAdapter.toJson(writer, value_.logoUrlSmall)
    writer.name("companyName")
    stringAdapter.toJson(writer, value_.companyName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LanveZoInstrumentRs").append(')') 
    }
}
