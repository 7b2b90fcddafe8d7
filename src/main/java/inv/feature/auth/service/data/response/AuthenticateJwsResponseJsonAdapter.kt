/*
 * Reads and writes AuthenticateJwsResponse as a JSON object with the keys "authenticator" and
 * "ouid". The list and the string are handed to adapters fetched from the Moshi instance once, at
 * construction. fromJson fills two nullable locals while it scans the keys and builds the object
 * only after the closing brace, so key order in the input does not matter. toJson writes the same
 * two keys in a fixed order.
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

internal class AuthenticateJwsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticateJwsResponse>() {

    /**
     * selectName returns the index of a key in this list: 0 for "authenticator" and 1 for "ouid".
     * The when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authenticator", "ouid")

    /**
     * The third argument is the Kotlin property name "authenticators", which differs from the JSON
     * key "authenticator".
     */
    private val authenticatorsAdapter: JsonAdapter<List<AuthenticatorResponseDto>> = moshi.adapter<List<AuthenticatorResponseDto>>(
        Types.newParameterizedType(List::class.java, AuthenticatorResponseDto::class.java),
        emptySet(),
        "authenticators"
    )

    private val ouidAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "ouid")

    override fun fromJson(reader: JsonReader): AuthenticateJwsResponse? {
        var authenticators: List<AuthenticatorResponseDto>? = null
        var ouid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once. If a key appears twice, the later value overwrites
                // the earlier one.
                0 -> authenticators = authenticatorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authenticators", "authenticator", reader)

                1 -> ouid = ouidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ouid", "ouid", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These checks run only after endObject, so an empty object fails on authenticators first.
        return AuthenticateJwsResponse(
            authenticators = authenticators ?: throw Util.missingProperty("authenticators", "authenticator", reader),
            ouid = ouid ?: throw Util.missingProperty("ouid", "ouid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthenticateJwsResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("authenticator")
        authenticatorsAdapter.toJson(writer, value_.authenticators)
        writer.name("ouid")
        ouidAdapter.toJson(writer, value_.ouid)
        writer.endObject()

    }

    override fun toString(): String {
        return ListHashHelper.buildString(45, "GeneratedJsonAdapter(AuthenticateJwsResponse)")
    }
}
