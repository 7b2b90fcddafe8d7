/*
 * Converts CardRegAuthJwsResponse to and from JSON, where two of the four keys are optional. One
 * string adapter reads both required strings, a second string adapter reads token_type, and a
 * boxed-integer adapter reads expires_in. fromJson throws only when initial_token or nonce is
 * missing or null. An absent or null token_type or expires_in simply stays null. toJson writes all
 * four keys and passes nulls through to the optional adapters.
 */
package inv.feature.auth.service.data.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class CardRegAuthJwsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardRegAuthJwsResponse>() {

    private val options = JsonReader.Options.of("initial_token", "token_type", "expires_in", "nonce")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "initialToken")
    private val tokenTypeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "tokenType")
    /**
     * javaObjectType asks for the boxed Integer rather than the primitive int, which matches the
     * nullable Int? property.
     */
    private val expiresInAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): CardRegAuthJwsResponse? {
        var initialToken: String? = null
        var nonce: String? = null
        var tokenType: String? = null
        var expiresIn: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> initialToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialToken", "initial_token", reader);
                // This branch and the next have no null check. A JSON null or an absent key leaves
                // the value null, which the constructor accepts.
                1 -> tokenType = tokenTypeAdapter.fromJson(reader);
                2 -> expiresIn = expiresInAdapter.fromJson(reader);
                3 -> nonce = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonce", "nonce", reader);
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"initial_token":"a","nonce":"b"} yields tokenType and expiresIn both null.
        return CardRegAuthJwsResponse(
            initialToken = initialToken ?: throw Util.missingProperty("initialToken", "initial_token", reader),
            tokenType = tokenType,
            expiresIn = expiresIn,
            nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardRegAuthJwsResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("initial_token")
        stringAdapter.toJson(writer, value_.initialToken)
        writer.name("token_type")
        tokenTypeAdapter.toJson(writer, value_.tokenType)
        writer.name("expires_in")
        expiresInAdapter.toJson(writer, value_.expiresIn)
        writer.name("nonce")
        stringAdapter.toJson(writer, value_.nonce)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(44, "GeneratedJsonAdapter(CardRegAuthJwsResponse)")
    }
}
