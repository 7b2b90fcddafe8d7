/*
 * Reads and writes TokenJwsPayload.TokenExchangeData as a JSON object whose keys actor_token_type
 * and actor_token are both required. A single String adapter serves both fields. fromJson fills
 * the fields by option index and checks them after the object ends, and toJson writes them in the
 * same order.
 */
package inv.feature.auth.core.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TokenJwsPayload_TokenExchangeDataJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<TokenJwsPayload.TokenExchangeData>() {
	private val options:
		JsonReader.Options
	=
		JsonReader.Options.of(
			"actor_token_type",
			"actor_token"
		)

	private val stringAdapter:
		JsonAdapter<
			String
		>
	=
		moshi.adapter(
			String::class.java,
			emptySet(),
			"actorTokenType"
		)

	/**
	 * The actor_token key fills the accessToken property, so errors name both, as in
	 * unexpectedNull("accessToken", "actor_token"). An explicit null fails while reading, and an
	 * absent key fails after endObject with missingProperty. Unknown keys are skipped, and a
	 * repeated key keeps its last value.
	 */
	override fun fromJson(reader: JsonReader): TokenJwsPayload.TokenExchangeData? {
		reader.beginObject()

		var stringActorTokenType: String? = null
		var stringAccessToken: String? = null

		while (reader.hasNext())
			when (reader.selectName(options))
			{
				0 ->
				{
					stringActorTokenType =
						stringAdapter.fromJson(reader) ?:
						throw
							Util.unexpectedNull(
								"actorTokenType",
								"actor_token_type",
								reader
							)
				}

				1 ->
				{
					stringAccessToken =
						stringAdapter.fromJson(reader) ?:
						throw
							Util.unexpectedNull(
								"accessToken",
								"actor_token",
								reader
							)
				}

				-1 ->
				{
					reader.skipName()
					reader.skipValue()
				}
			}

		reader.endObject()

		return TokenJwsPayload.TokenExchangeData(
				actorTokenType =
					stringActorTokenType ?:
					throw
						Util.missingProperty(
							"actorTokenType",
							"actor_token_type",
							reader
						),
				accessToken =
					stringAccessToken ?:
					throw
						Util.missingProperty(
							"accessToken",
							"actor_token",
							reader
						)
			)
	}

	/**
	 * Throws on a null value rather than writing JSON null, so callers wrap this adapter with
	 * nullSafe() when they need nulls.
	 */
	override fun toJson(writer: JsonWriter, value: TokenJwsPayload.TokenExchangeData?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()

		writer.name("actor_token_type")
		stringAdapter.toJson(writer, value.actorTokenType)

		writer.name("actor_token")
		stringAdapter.toJson(writer, value.accessToken)

		writer.endObject()
	}

	override fun toString() = ListHashHelper.buildString(55, "GeneratedJsonAdapter(TokenJwsPayload.TokenExchangeData)")
}
