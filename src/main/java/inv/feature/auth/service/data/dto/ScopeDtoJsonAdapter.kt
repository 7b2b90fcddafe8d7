/*
 * Converts ScopeDto to and from a JSON object where "type" is required and non-null while "data"
 * is optional. The data object is decoded by the ScopeDto.Data adapter from Moshi. Unknown keys
 * are skipped, and a repeated key keeps its last value.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter

public class ScopeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ScopeDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val dataAdapter: JsonAdapter<ScopeDto.Data> =
      moshi.adapter(ScopeDto.Data::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ScopeDto {
    var type: String? = null
    var data: ScopeDto.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        1 -> {
          // Unlike type, a JSON null or an absent data key leaves data null without error.
          data = dataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScopeDto(
        type = type ?: throw missingProperty("type", "type", reader),
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value: ScopeDto?) {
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
   * 30 is the exact built length: 21 prefix characters, 8 for the type name, one parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ScopeDto").append(')') }
}
