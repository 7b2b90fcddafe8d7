/*
 * Converts IdentifierDto to and from a JSON object whose "type" and "data" keys are both required
 * and non-null. The data object is handed to the IdentifierDto.Data adapter from Moshi. Unknown
 * keys are skipped, and a repeated key keeps its last value.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter

public class IdentifierDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IdentifierDto>() {
  /**
   * Index 0 is type and 1 is data in the fromJson switch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val dataAdapter: JsonAdapter<IdentifierDto.Data> =
      moshi.adapter(IdentifierDto.Data::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): IdentifierDto {
    var type: String? = null
    var data: IdentifierDto.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        1 -> {
          // Only a JSON null for data itself fails here; a data object with a null or absent value
          // passes.
          data = dataAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing type or data key fails here after the object ends; for example {"type":"x"} fails
    // on data.
    return IdentifierDto(
        type = type ?: throw missingProperty("type", "type", reader),
        data = data ?: throw missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: IdentifierDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * 35 is the exact built length: 21 prefix characters, 13 for the type name, one parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("IdentifierDto").append(')') }
}
