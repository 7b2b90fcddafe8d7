/*
 * Converts GetAuthenticatorResponse to and from a single-key JSON object. Its "authenticator"
 * value is a list, decoded element by element by a list adapter from Moshi. The key is required
 * and may not be null; other keys are skipped.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class GetAuthenticatorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAuthenticatorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("authenticator")

  private val authenticatorAdapter: JsonAdapter<List<AuthenticatorResponseDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AuthenticatorResponseDto::class.java),
      emptySet(), "authenticator")

  public override fun fromJson(reader: JsonReader): GetAuthenticatorResponse {
    var authenticator: List<AuthenticatorResponseDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array is accepted and yields an empty list; only a JSON null fails here.
          authenticator = authenticatorAdapter.fromJson(reader) ?: throw
              unexpectedNull("authenticator", "authenticator", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with no authenticator key, for example {}, throws a missing-property error.
    return GetAuthenticatorResponse(
        authenticator = authenticator ?: throw missingProperty("authenticator", "authenticator",
          reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetAuthenticatorResponse?) {
    // A null response cannot be written by this adapter alone.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authenticator")
    authenticatorAdapter.toJson(writer, value.authenticator)
    writer.endObject()
  }

  /**
   * 46 is the exact built length: 21 prefix characters, 24 for the type name, one parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetAuthenticatorResponse").append(')') }
}
