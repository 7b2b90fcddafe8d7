/*
 * Converts AuthenticatorResponseDto.Data to and from a JSON object of four optional strings:
 * "public_key", "srp_b", "srp_s" and "srp_r". The one shared string adapter reads each of them, so
 * a null or missing key gives null and no key is required. Unknown keys are skipped together with
 * their values. Writing emits all four names in that order, null ones included.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

class AuthenticatorResponseDto_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticatorResponseDto.Data>() {
  private val optionNames: JsonReader.Options = JsonReader.Options.of("public_key", "srp_b", "srp_s",
      "srp_r")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicKey")

  override fun fromJson(reader: JsonReader): AuthenticatorResponseDto.Data {
    var publicKey: String? = null
    var srpB: String? = null
    var srpS: String? = null
    var srpR: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 3 follow the order of names in optionNames, so reordering that list means
      // reordering these branches.
      when (reader.selectName(optionNames)) {
        0 -> publicKey = stringAdapter.fromJson(reader)
        1 -> srpB = stringAdapter.fromJson(reader)
        2 -> srpS = stringAdapter.fromJson(reader)
        3 -> srpR = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthenticatorResponseDto.Data(
        publicKey = publicKey,
        srpB = srpB,
        srpS = srpS,
        srpR = srpR
    )
  }

  override fun toJson(writer: JsonWriter, data_: AuthenticatorResponseDto.Data?) {
    // Null is refused instead of written. Callers that want a JSON null need the nullSafe wrapper
    // named in the message.
    if (data_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("public_key")
    stringAdapter.toJson(writer, data_.publicKey)
    writer.name("srp_b")
    stringAdapter.toJson(writer, data_.srpB)
    writer.name("srp_s")
    stringAdapter.toJson(writer, data_.srpS)
    writer.name("srp_r")
    stringAdapter.toJson(writer, data_.srpR)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(51, "GeneratedJsonAdapter(AuthenticatorResponseDto.Data)")
}
