/*
 * Reads and writes TokenJwsPayload, whose three keys refresh_token, data and token_exchange_data
 * are all optional. fromJson passes the nested objects to the Data and TokenExchangeData adapters
 * that Moshi supplies, so their own required-field checks still apply inside those objects. toJson
 * writes the three keys in the same order as options.
 */
package inv.feature.auth.core.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class TokenJwsPayloadJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<TokenJwsPayload>() {
	private val options:
		JsonReader.Options
	=
		JsonReader.Options.of(
			"refresh_token",
			"data",
			"token_exchange_data"
		)

	private val refreshTokenAdapter:
		JsonAdapter<
			String?
		>
	=
		moshi.adapter(
			String::class.java,
			emptySet(),
			"refreshToken"
		)

	private val dataAdapter:
		JsonAdapter<
			TokenJwsPayload.Data?
		>
	=
		moshi.adapter(
			TokenJwsPayload.Data::class.java,
			emptySet(),
			"data"
		)

	private val tokenExchangeDataAdapter:
		JsonAdapter<
			TokenJwsPayload.TokenExchangeData?
		>
	=
		moshi.adapter(
			TokenJwsPayload.TokenExchangeData::class.java,
			emptySet(),
			"tokenExchangeData"
		)

	/**
	 * No field is required here. A missing key and an explicit null both give null, so {} decodes
	 * to a payload with all three fields null. A repeated key keeps its last value, and unknown
	 * keys are skipped.
	 */
	override fun fromJson(reader: JsonReader): TokenJwsPayload? {
		reader.beginObject()

		var stringRefreshToken: String? = null
		var nullableDataData: TokenJwsPayload.Data? = null
		var nullableTokenExchangeDataTokenExchangeData: TokenJwsPayload.TokenExchangeData? = null

		while (reader.hasNext())
			when (reader.selectName(options))
			{
				0 ->
				{
					stringRefreshToken =
						refreshTokenAdapter.fromJson(reader)
				}

				1 ->
				{
					nullableDataData =
						dataAdapter.fromJson(reader)
				}

				2 ->
				{
					nullableTokenExchangeDataTokenExchangeData =
						tokenExchangeDataAdapter.fromJson(reader)
				}

				-1 ->
				{
					reader.skipName()
					reader.skipValue()
				}
			}

		reader.endObject()

		return TokenJwsPayload(
				refreshToken =
					stringRefreshToken,
				data =
					nullableDataData,
				tokenExchangeData =
					nullableTokenExchangeDataTokenExchangeData
			)
	}

	/**
	 * Writes every key even when its value is null. How a null is emitted is left to the writer
	 * and the nested adapters.
	 */
	override fun toJson(writer: JsonWriter, value: TokenJwsPayload?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()

		writer.name("refresh_token")
		refreshTokenAdapter.toJson(writer, value.refreshToken)

		writer.name("data")
		dataAdapter.toJson(writer, value.data)

		writer.name("token_exchange_data")
		tokenExchangeDataAdapter.toJson(writer, value.tokenExchangeData)

		writer.endObject()
	}

	override fun toString() = ListHashHelper.buildString(37, "GeneratedJsonAdapter(TokenJwsPayload)")
}
