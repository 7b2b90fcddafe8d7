/*
 * Reads and writes EfsSsoTokenPayload as a JSON object with keys process_id and sso_token, both
 * required. fromJson fills the two fields by option index and builds the payload only after the
 * object ends. toJson writes process_id and then sso_token.
 */
package inv.feature.auth.core.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class EfsSsoTokenPayloadJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<EfsSsoTokenPayload>() {
	private val options:
		JsonReader.Options
	=
		JsonReader.Options.of(
			"process_id",
			"sso_token"
		)

	/**
	 * This one adapter serves both fields, since each is a non-null String. The null checks live
	 * in fromJson, not in this adapter.
	 */
	private val stringAdapter:
		JsonAdapter<
			String
		>
	=
		moshi.adapter(
			String::class.java,
			emptySet(),
			"processId"
		)

	/**
	 * For example, {"process_id":"p"} ends without sso_token and throws missingProperty.
	 * {"sso_token":null} throws unexpectedNull as soon as the null is read. Unknown keys are
	 * skipped, and a repeated key keeps its last value.
	 */
	override fun fromJson(reader: JsonReader): EfsSsoTokenPayload? {
		reader.beginObject()

		var stringProcessId: String? = null
		var stringSsoToken: String? = null

		while (reader.hasNext())
			when (reader.selectName(options))
			{
				0 ->
				{
					stringProcessId =
						stringAdapter.fromJson(reader) ?:
						throw
							Util.unexpectedNull(
								"processId",
								"process_id",
								reader
							)
				}

				1 ->
				{
					stringSsoToken =
						stringAdapter.fromJson(reader) ?:
						throw
							Util.unexpectedNull(
								"ssoToken",
								"sso_token",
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

		return EfsSsoTokenPayload(
				processId =
					stringProcessId ?:
					throw
						Util.missingProperty(
							"processId",
							"process_id",
							reader
						),
				ssoToken =
					stringSsoToken ?:
					throw
						Util.missingProperty(
							"ssoToken",
							"sso_token",
							reader
						)
			)
	}

	override fun toJson(writer: JsonWriter, value: EfsSsoTokenPayload?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()

		writer.name("process_id")
		stringAdapter.toJson(writer, value.processId)

		writer.name("sso_token")
		stringAdapter.toJson(writer, value.ssoToken)

		writer.endObject()
	}

	override fun toString() = ListHashHelper.buildString(40, "GeneratedJsonAdapter(EfsSsoTokenPayload)")
}
