/*
 * Converts AuthenticatorRequestDto to and from a JSON object with a required "type" string and an
 * optional "data" object. Parsing matches each name against optionNames by index and passes "data"
 * to the nested Data adapter taken from Moshi. It skips any other key together with its value, so
 * the reader stays aligned. Writing always emits both keys, so a null data is written as a JSON
 * null.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class AuthenticatorRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticatorRequestDto>() {
  private val optionNames: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val dataAdapter: JsonAdapter<AuthenticatorRequestDto.Data?> =
      moshi.adapter(AuthenticatorRequestDto.Data::class.java, emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): AuthenticatorRequestDto {
    var type: String? = null
    var data: AuthenticatorRequestDto.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position in optionNames, 0 for "type" and 1 for "data", or -1 for
      // any other name.
      when (reader.selectName(optionNames)) {
        0 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        // A JSON null and a missing "data" key both leave data null.
        1 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthenticatorRequestDto(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthenticatorRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(45, "GeneratedJsonAdapter(AuthenticatorRequestDto)")
}
