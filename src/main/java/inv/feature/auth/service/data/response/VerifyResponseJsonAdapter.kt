/*
 * Reads and writes VerifyResponse as a JSON object with the members authenticator and
 * response_data. The list goes to a parameterized List adapter and the nested object to the Data
 * adapter, both obtained from Moshi. fromJson collects both members in one pass over the object,
 * ignores unknown names, and checks presence only after the object is closed.
 */
package inv.feature.auth.service.data.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.auth.service.data.dto.AuthenticatorResponseDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VerifyResponseJsonAdapter (
  moshi: Moshi
) : JsonAdapter<VerifyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "authenticator",
      "response_data"
  )

  /**
   * Built from a parameterized List type, so Moshi resolves the element adapter for
   * AuthenticatorResponseDto.
   */
  private val authenticatorsAdapter: JsonAdapter<List<AuthenticatorResponseDto>> =
      moshi.adapter<List<AuthenticatorResponseDto>>(
      Types.newParameterizedType(
          List::class.java,
          AuthenticatorResponseDto::class.java
      ),
      emptySet(),
      "authenticators"
  )

  private val dataAdapter: JsonAdapter<VerifyResponse.Data?> = moshi.adapter<VerifyResponse.Data?>(
      VerifyResponse.Data::class.java,
      emptySet(),
      "data"
  )

  override fun fromJson(reader: JsonReader): VerifyResponse {
    var authenticators: List<AuthenticatorResponseDto>? = null
    var data: VerifyResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An authenticator member holding null throws unexpectedNull here, while an absent one is
        // reported later by missingProperty; an empty array is accepted.
        0 -> authenticators = authenticatorsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("authenticators", "authenticator", reader)
        // No null check here: a JSON null and an absent response_data both leave data null, which
        // the constructor accepts.
        1 -> data = dataAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return VerifyResponse(
        authenticators = authenticators ?: throw Util.missingProperty("authenticators", "authenticator",
            reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authenticator")
    authenticatorsAdapter.toJson(writer, value_.authenticators)
    writer.name("response_data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(36, "GeneratedJsonAdapter(VerifyResponse)")
}
