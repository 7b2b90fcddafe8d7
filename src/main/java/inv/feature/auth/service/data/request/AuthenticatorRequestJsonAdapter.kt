/*
 * Converts AuthenticatorRequest to and from a JSON object. The identifier, authenticator and
 * channel values are handed to the Moshi adapters for their DTO types, and user_type goes through
 * a String adapter. fromJson collects each key into a nullable local, in any order. It checks the
 * three required fields only after endObject, so nested parse errors surface first and missing
 * keys last. user_type is the one field allowed to be null or absent. toJson always writes all
 * four keys in the option order.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.auth.service.data.dto.AuthenticatorRequestDto
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AuthenticatorRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticatorRequest>() {
    /**
     * Positions 0 to 3 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identifier",
        "authenticator",
        "channel",
        "user_type"
    )

    /**
     * The DTO adapters are resolved once, when this adapter is constructed, and reused for every
     * call.
     */
    private val identifierDtoAdapter: JsonAdapter<IdentifierDto?> = moshi.adapter(
        IdentifierDto::class.java,
        emptySet(),
        "identifier"
    )

    private val authenticatorRequestDtoAdapter: JsonAdapter<AuthenticatorRequestDto?> =
        moshi.adapter(
            AuthenticatorRequestDto::class.java,
            emptySet(),
            "authenticator"
        )

    private val channelDtoAdapter: JsonAdapter<ChannelDto?> =
        moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userType")

    override fun fromJson(reader: JsonReader): AuthenticatorRequest {
        var identifier: IdentifierDto? = null
        var authenticator: AuthenticatorRequestDto? = null
        var channelDto: ChannelDto? = null
        var userType: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    identifier = identifierDtoAdapter.fromJson(reader)
                    if (identifier == null) {
                        // A present but null identifier fails here, with its JSON name and reader
                        // path, rather than later as a missing property.
                        throw Util.unexpectedNull("identifier", "identifier", reader)
                    }
                }

                1 -> {
                    authenticator = authenticatorRequestDtoAdapter.fromJson(reader)
                    if (authenticator == null) {
                        throw Util.unexpectedNull("authenticator", "authenticator", reader)
                    }
                }

                2 -> {
                    channelDto = channelDtoAdapter.fromJson(reader)
                    if (channelDto == null) {
                        throw Util.unexpectedNull("channel", "channel", reader)
                    }
                }

                3 -> {
                    // There is no null check, so an explicit null and an absent key both leave
                    // userType null.
                    userType = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: an object with identifier and channel but no authenticator gets through the
        // loop and then throws missingProperty for authenticator at this point.
        return AuthenticatorRequest(
            identifier ?: throw Util.missingProperty(
                "identifier",
                "identifier",
                reader
            ),
            authenticator ?: throw Util.missingProperty(
                "authenticator",
                "authenticator",
                reader
            ),
            channelDto ?: throw Util.missingProperty("channel", "channel", reader),
            userType
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthenticatorRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("identifier")
            identifierDtoAdapter.toJson(writer, value.identifier)
            writer.name("authenticator")
            authenticatorRequestDtoAdapter.toJson(writer, value.authenticator)
            writer.name("channel")
            channelDtoAdapter.toJson(writer, value.channel)
            writer.name("user_type")
            // A null userType reaches the writer as a JSON null. A Moshi writer drops that null
            // along with its name unless it is set to serialize nulls.
            stringAdapter.toJson(writer, value.userType)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticatorRequest)"
}
