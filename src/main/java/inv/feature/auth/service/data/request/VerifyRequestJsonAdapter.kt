/*
 * Converts VerifyRequest to and from a JSON object with authenticator, identifier, channel and
 * scope, handing each value to the adapter Moshi supplies for its DTO type. The first three are
 * required: fromJson fails on an explicit null at once and on an absent key after the object
 * closes. scope is optional, so an absent key leaves it null, and a null from its adapter is
 * accepted. toJson always writes all four keys in that order.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.auth.service.data.dto.AuthenticatorRequestDto
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import inv.feature.auth.service.data.dto.ScopeDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class VerifyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyRequest>() {

    val options: JsonReader.Options = JsonReader.Options.of("authenticator", "identifier", "channel", "scope")
    val authenticatorAdapter: JsonAdapter<AuthenticatorRequestDto> = moshi.adapter(AuthenticatorRequestDto::class.java, emptySet(), "authenticator")
    val identifierAdapter: JsonAdapter<IdentifierDto> = moshi.adapter(IdentifierDto::class.java, emptySet(), "identifier")
    val channelDtoAdapter: JsonAdapter<ChannelDto> = moshi.adapter(ChannelDto::class.java, emptySet(), "channel")
    /**
     * Typed as nullable to match the optional scope property; whatever it returns in fromJson is
     * stored without a null check.
     */
    val scopeDtoAdapter: JsonAdapter<ScopeDto?> = moshi.adapter(ScopeDto::class.java, emptySet(), "scope")

    override fun fromJson(reader: JsonReader): VerifyRequest {
        var authenticator: AuthenticatorRequestDto? = null
        var identifier: IdentifierDto? = null
        var channel: ChannelDto? = null
        var scope: ScopeDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch indexes follow the order of names in options, from 0 for authenticator to 3
            // for scope; -1 covers any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> authenticator = authenticatorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("authenticator", "authenticator", reader)
                1 -> identifier = identifierAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                2 -> channel = channelDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channel", "channel", reader)
                // Unlike the required keys, a null result is kept rather than rejected. A repeated
                // scope key keeps its last result.
                3 -> scope = scopeDtoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VerifyRequest(
            authenticator = authenticator ?: throw Util.missingProperty("authenticator", "authenticator", reader),
            identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
            scope = scope
        )
    }

    override fun toJson(writer: JsonWriter, value: VerifyRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authenticator")
        authenticatorAdapter.toJson(writer, value.authenticator)
        writer.name("identifier")
        identifierAdapter.toJson(writer, value.identifier)
        writer.name("channel")
        channelDtoAdapter.toJson(writer, value.channel)
        writer.name("scope")
        scopeDtoAdapter.toJson(writer, value.scope)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(35, "GeneratedJsonAdapter(VerifyRequest)")
}
