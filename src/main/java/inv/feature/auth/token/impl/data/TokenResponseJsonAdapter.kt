/*
 * Reads and writes TokenResponse as a JSON object for Moshi. fromJson walks the object once,
 * matches each name against a fixed option table, and passes each value to a shared String or Int
 * adapter. toJson writes the four keys in a fixed order.
 */
package inv.feature.auth.token.impl.data

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class TokenResponseJsonAdapter(moshi: Moshi): JsonAdapter<TokenResponse>() {
  /**
   * selectName returns positions in this list, and the branches in fromJson depend on them, so
   * reordering the names requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "expires_in", "id_token")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "initialAccessToken")

  /**
   * javaObjectType gives the boxed Integer, so the adapter can return null for a JSON null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expiresIn")
  public override fun fromJson(reader: JsonReader): TokenResponse {
    var initialAccessToken: String? = null
    var tokenType: String? = null
    var expiresIn: Int? = null
    var idToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Duplicate keys are not rejected; the last value read overwrites any earlier one.
        0 -> initialAccessToken = stringAdapter.fromJson(reader)
        1 -> tokenType = stringAdapter.fromJson(reader)
        2 -> expiresIn = integerAdapter.fromJson(reader)
        3 -> idToken = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared stays null, so {"token_type":"x"} yields a response with three
    // null fields.
    return TokenResponse(
        initialAccessToken = initialAccessToken,
        type = tokenType,
        expiresIn = expiresIn,
        idToken = idToken
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.initialAccessToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("expires_in")
    integerAdapter.toJson(writer, value_.expiresIn)
    writer.name("id_token")
    stringAdapter.toJson(writer, value_.idToken)
    writer.endObject()
  }

  public override fun toString(): String = ListHashHelper.buildString(35, "GeneratedJsonAdapter(TokenResponse)")
}
