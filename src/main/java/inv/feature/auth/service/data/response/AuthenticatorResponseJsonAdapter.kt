/*
 * Converts AuthenticatorResponse to and from a JSON object keyed "authenticator" and "ouid". These
 * are the same keys as the list-based reply, but the value here is one entry object rather than an
 * array. The sub-adapters for the entry and the string are resolved from Moshi once per adapter
 * instance. fromJson collects values in any key order, skips unknown keys and builds the result
 * only after the object is closed. toJson emits both keys in a fixed order.
 */
package inv.feature.auth.service.data.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.auth.service.data.dto.AuthenticatorResponseDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class AuthenticatorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticatorResponse>() {
    private val options = JsonReader.Options.of("authenticator", "ouid")

    private val authenticatorAdapter: JsonAdapter<AuthenticatorResponseDto> = moshi.adapter(AuthenticatorResponseDto::class.java, emptySet(), "authenticator")
    private val ouidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ouid")

    override fun fromJson(reader: JsonReader): AuthenticatorResponse? {
        var authenticatorResponseDto: AuthenticatorResponseDto? = null
        var ouid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the index into options, or -1 for a key that is not listed; for
            // -1, both the name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> authenticatorResponseDto = authenticatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authenticator", "authenticator", reader);
                1 -> ouid = ouidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ouid", "ouid", reader);
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are checked in order, so a missing "authenticator" is reported before a
        // missing "ouid".
        return AuthenticatorResponse(
            authenticatorResponseDto ?: throw Util.missingProperty("authenticator", "authenticator", reader),
            ouid ?: throw Util.missingProperty("ouid", "ouid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthenticatorResponse?) {
        // Null input is rejected here, so a caller that needs to write null must use the nullSafe
        // wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("authenticator")
        authenticatorAdapter.toJson(writer, value_.authenticator)
        writer.name("ouid")
        ouidAdapter.toJson(writer, value_.ouid)

        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(43, "GeneratedJsonAdapter(AuthenticatorResponse)")
    }
}
