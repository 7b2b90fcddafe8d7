/*
 * Converts AuthenticatorResponseDto to and from a JSON object keyed "type", "data" and
 * "initialization_required". Parsing fills three local holders while walking the object's names
 * and builds the DTO only after endObject. It fails if "type" or the flag is null or never seen.
 * The nested "data" object goes through the Data adapter from Moshi and may be null or absent.
 * Writing always emits all three keys in the same order.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class AuthenticatorResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticatorResponseDto>() {
  private val optionNames: JsonReader.Options =
      JsonReader.Options.of("type", "data", "initialization_required")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val dataAdapter: JsonAdapter<AuthenticatorResponseDto.Data?> =
      moshi.adapter(AuthenticatorResponseDto.Data::class.java, emptySet(),
      "data")

  /**
   * The boolean adapter is looked up by its primitive class. The last argument is the Kotlin
   * property name used in error messages.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
      "isInitializationRequired")

  override fun fromJson(reader: JsonReader): AuthenticatorResponseDto {
    var type: String? = null
    var data: AuthenticatorResponseDto.Data? = null
    // Held as a nullable Boolean so an absent key can be told apart from false: {"type":"x"} with
    // no flag ends in missingProperty, not false.
    var isInitializationRequired: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        0 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        1 -> data = dataAdapter.fromJson(reader)
        2 -> isInitializationRequired = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isInitializationRequired", "initialization_required",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthenticatorResponseDto(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data,
        isInitializationRequired = isInitializationRequired ?: throw Util.missingProperty("isInitializationRequired",
            "initialization_required", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthenticatorResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("initialization_required")
    booleanAdapter.toJson(writer, value_.isInitializationRequired)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(46, "GeneratedJsonAdapter(AuthenticatorResponseDto)")
}
