/*
 * Converts TokenJwsResponse to and from a JSON object with seven string members. fromJson reads
 * each known member through the shared string adapter and clears that member's bit in a mask.
 * After the object closes, the mask picks either the plain constructor or the Kotlin defaults
 * constructor, which is found by reflection and cached. toJson writes all seven members in a fixed
 * order.
 */
package inv.feature.auth.service.data.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenJwsResponseJsonAdapter (
  moshi: Moshi
) : JsonAdapter<TokenJwsResponse>() {
  /**
   * Name order sets the when branch and the mask bit each member updates, so reordering names here
   * needs the same change in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "access_token",
      "refresh_token",
      "token_type",
      "expires_in",
      "id_token",
      "host",
      "sso_token"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "accessToken"
  )

  /**
   * Filled on the first read that needs defaults; concurrent first reads may each reflect, and
   * they store the same constructor.
   */
  @Volatile
  private var constructorCache: Constructor<TokenJwsResponse>? = null

  override fun fromJson(reader: JsonReader): TokenJwsResponse {
    var accessToken: String? = null
    var refreshToken: String? = null
    var tokenType: String? = null
    var expiresIn: String? = null
    var idToken: String? = null
    var host: String? = null
    var ssoToken: String? = null
    // Bit n is cleared when option n is read, so a set bit among the low seven marks a property
    // absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names return -1 and are skipped along with their value; a repeated known name
      // replaces the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here, so no member present in the JSON reaches the constructor as
          // null.
          accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
              "access_token", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
              "refresh_token", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
              "token_type", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          expiresIn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
              "expires_in", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken", "id_token",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          ssoToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssoToken",
              "sso_token", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // Equality means the low seven bits are all clear, so every member was read and the non-null
    // assertions below cannot fail.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters present
      return TokenJwsResponse(
          accessToken = accessToken!!,
          refreshToken = refreshToken!!,
          tokenType = tokenType!!,
          expiresIn = expiresIn!!,
          idToken = idToken!!,
          host = host!!,
          ssoToken = ssoToken!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TokenJwsResponse> = this.constructorCache ?:
          TokenJwsResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // With only access_token and refresh_token read, mask0 is 0xfffffffc. Bits 2 to 6 stay set,
      // so the five missing properties take their declared defaults and their null locals are
      // ignored.
      return localConstructor.newInstance(
          accessToken,
          refreshToken,
          tokenType,
          expiresIn,
          idToken,
          host,
          ssoToken,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TokenJwsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("expires_in")
    stringAdapter.toJson(writer, value_.expiresIn)
    writer.name("id_token")
    stringAdapter.toJson(writer, value_.idToken)
    writer.name("host")
    stringAdapter.toJson(writer, value_.host)
    writer.name("sso_token")
    stringAdapter.toJson(writer, value_.ssoToken)
    writer.endObject()
  }

  /**
   * The number equals the length of the label text.
   */
  override fun toString(): String = ListHashHelper.buildString(38, "GeneratedJsonAdapter(TokenJwsResponse)")
}
