/*
 * Converts IdentifierDto.Data to and from a JSON object with one optional "value" string. Absent,
 * null and unknown keys are all tolerated, so {} decodes to a Data with a null value.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class IdentifierDto_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<IdentifierDto.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  public override fun fromJson(reader: JsonReader): IdentifierDto.Data {
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check here, unlike the required fields elsewhere: a JSON null simply
          // stores null.
          value = valueAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IdentifierDto.Data(
        value = value
    )
  }

  public override fun toJson(writer: JsonWriter, value: IdentifierDto.Data?) {
    // Writing a null value field is allowed; only a null Data is rejected.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * 40 is the exact built length: 21 prefix characters, 18 for the type name, one parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("IdentifierDto.Data").append(')') }
}
