/*
 * Reads and writes VerifyResponse.Data as a JSON object holding two required strings, access_token
 * and refresh_token, with one string adapter shared by both. Reading accepts any member order and
 * extra members. Writing emits both names in a fixed order.
 */
package inv.feature.auth.service.data.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class VerifyResponse_DataJsonAdapter (
  moshi: Moshi
) : JsonAdapter<VerifyResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "access_token",
      "refresh_token"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "accessToken"
  )

  override fun fromJson(reader: JsonReader): VerifyResponse.Data {
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null value throws at once with the member's name; a duplicate member overwrites the
        // earlier value.
        0 -> accessToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessToken", "access_token", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
      }
    }
    reader.endObject()
    // Both members are required. For input with only access_token, refreshToken is still null
    // here, so missingProperty throws and names refresh_token instead of a partial Data being
    // built.
    return VerifyResponse.Data(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }

  /**
   * The number equals the length of the label text.
   */
  override fun toString(): String = ListHashHelper.buildString(41, "GeneratedJsonAdapter(VerifyResponse.Data)")
}
