/*
 * Converts AuthenticateJwsPayload to and from a JSON object. fromJson walks the object once,
 * matches each name against options by index, and hands the value to the per-type adapter obtained
 * from the Moshi instance in the constructor. toJson writes the four names in a fixed order
 * through those same adapters. Identifier, authenticator and channel are required, scope is
 * optional, and unknown keys are skipped.
 */
package inv.feature.auth.core.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.auth.service.data.dto.AuthenticatorRequestDto
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import inv.feature.auth.service.data.dto.ScopeDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AuthenticateJwsPayloadJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<AuthenticateJwsPayload>() {
	/**
	 * The when branches 0 to 3 in fromJson rely on this index order. If these names are reordered
	 * without renumbering the branches, values go to the wrong field.
	 */
	private val options:
		JsonReader.Options
	=
		JsonReader.Options.of(
			"identifier",
			"authenticator",
			"scope",
			"channel"
		)

	private val nullableIdentifierDtoAdapter:
		JsonAdapter<
			IdentifierDto
		>
	=
		moshi.adapter(
			IdentifierDto::class.java,
			emptySet(),
			"identifier"
		)

	private val nullableAuthenticatorRequestDtoAdapter:
		JsonAdapter<
			AuthenticatorRequestDto
		>
	=
		moshi.adapter(
			AuthenticatorRequestDto::class.java,
			emptySet(),
			"authenticator"
		)

	private val nullableScopeDtoAdapter:
		JsonAdapter<
			ScopeDto
		>
	=
		moshi.adapter(ScopeDto::class.java, emptySet(), "scope")

	private val nullableChannelDtoAdapter:
		JsonAdapter<
			ChannelDto
		>
	=
		moshi.adapter(
			ChannelDto::class.java,
			emptySet(),
			"channel"
		)

	/**
	 * A required key that is present but null fails at once with unexpectedNull. A required key
	 * that never appears fails after endObject with missingProperty. If a key repeats, the last
	 * value wins.
	 */
	override fun fromJson(reader: JsonReader): AuthenticateJwsPayload? {
		reader.beginObject()

		var nullableIdentifierDto: IdentifierDto? = null
		var nullableAuthenticatorRequestDto: AuthenticatorRequestDto? = null
		var nullableScopeDto: ScopeDto? = null
		var nullableChannelDto: ChannelDto? = null

		while (reader.hasNext())
			when (reader.selectName(options))
			{
				0 ->
				{
					nullableIdentifierDto =
						nullableIdentifierDtoAdapter.fromJson(reader) ?:
						throw
							Util.unexpectedNull(
								"identifier",
								"identifier",
								reader
							)
				}

				1 ->
				{
					nullableAuthenticatorRequestDto =
						nullableAuthenticatorRequestDtoAdapter.fromJson(reader) ?:
						throw
							Util.unexpectedNull(
								"authenticator",
								"authenticator",
								reader
							)
				}

				2 ->
				{
					// Scope may be absent or an explicit null, and both cases leave it null.
					nullableScopeDto =
						nullableScopeDtoAdapter.fromJson(reader)
				}

				3 ->
				{
					nullableChannelDto =
						nullableChannelDtoAdapter.fromJson(reader) ?:
						throw
							Util.unexpectedNull(
								"channel",
								"channel",
								reader
							)
				}

				-1 ->
				{
					// selectName gave -1 for a name not in options. Both the name and its whole
					// value must be consumed so that the reader sits at the next key.
					reader.skipName()
					reader.skipValue()
				}
			}

		reader.endObject()

		return AuthenticateJwsPayload(
				identifier =
					nullableIdentifierDto ?:
					throw
						Util.missingProperty(
							"identifier",
							"identifier",
							reader
						),
				authenticator =
					nullableAuthenticatorRequestDto ?:
					throw
						Util.missingProperty(
							"authenticator",
							"authenticator",
							reader
						),
				scope =
					nullableScopeDto,
				channel =
					nullableChannelDto ?:
					throw
						Util.missingProperty(
							"channel",
							"channel",
							reader
						)
			)
	}

	/**
	 * Writes all four keys, including scope when it is null. A null payload is rejected, so
	 * callers that need null support wrap this adapter with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value: AuthenticateJwsPayload?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()

		writer.name("identifier")
		nullableIdentifierDtoAdapter.toJson(writer, value.identifier)

		writer.name("authenticator")
		nullableAuthenticatorRequestDtoAdapter.toJson(writer, value.authenticator)

		writer.name("scope")
		nullableScopeDtoAdapter.toJson(writer, value.scope)

		writer.name("channel")
		nullableChannelDtoAdapter.toJson(writer, value.channel)

		writer.endObject()
	}

	override fun toString() = ListHashHelper.buildString(44, "GeneratedJsonAdapter(AuthenticateJwsPayload)")
}
