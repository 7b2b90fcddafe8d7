/*
 * Converts AuthenticatorRequestDto.Data to and from a JSON object of three optional strings:
 * "value", "srp_a" and "srp_m". One shared string adapter reads all three, so a JSON null and an
 * absent key both give null. Unknown keys are skipped. Writing emits all three names in that fixed
 * order, null fields included.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

class AuthenticatorRequestDto_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticatorRequestDto.Data>() {
  private val optionNames: JsonReader.Options = JsonReader.Options.of("value", "srp_a", "srp_m")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * No field is required, so an empty object {} yields Data with all three fields null rather than
   * an error.
   */
  override fun fromJson(reader: JsonReader): AuthenticatorRequestDto.Data {
    var value: String? = null
    var srpA: String? = null
    var srpM: String? = null
    reader.beginObject()
    // A repeated key keeps only its last value.
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        0 -> value = stringAdapter.fromJson(reader)
        1 -> srpA = stringAdapter.fromJson(reader)
        2 -> srpM = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthenticatorRequestDto.Data(
        value = value,
        srpA = srpA,
        srpM = srpM
    )
  }

  override fun toJson(writer: JsonWriter, data_: AuthenticatorRequestDto.Data?) {
    if (data_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, data_.value)
    writer.name("srp_a")
    stringAdapter.toJson(writer, data_.srpA)
    writer.name("srp_m")
    stringAdapter.toJson(writer, data_.srpM)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(50, "GeneratedJsonAdapter(AuthenticatorRequestDto.Data)")
}
