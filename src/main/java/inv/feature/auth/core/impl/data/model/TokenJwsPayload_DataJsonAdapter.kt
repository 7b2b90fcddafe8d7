/*
 * Reads and writes TokenJwsPayload.Data, where mobile_sdk_data is required and auth_factor is
 * optional with a default. fromJson records in mask0 whether auth_factor was present. If it was,
 * fromJson calls the constructor directly. If not, it calls the Kotlin constructor that applies
 * defaults through reflection and caches that Constructor in constructorRef.
 */
package inv.feature.auth.core.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenJwsPayload_DataJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<TokenJwsPayload.Data>() {
	private val options:
		JsonReader.Options
	=
		JsonReader.Options.of(
			"mobile_sdk_data",
			"auth_factor"
		)

	private val stringAdapter:
		JsonAdapter<
			String
		>
	=
		moshi.adapter(
			String::class.java,
			emptySet(),
			"mobileSdkData"
		)

	private val nullableStringAdapter:
		JsonAdapter<
			String?
		>
	=
		moshi.adapter(
			String::class.java,
			emptySet(),
			"authFactor"
		)

	@Volatile
	private var constructorRef:
		Constructor<
			TokenJwsPayload.Data
		>?
	=
		null

	override fun fromJson(reader: JsonReader): TokenJwsPayload.Data? {
		reader.beginObject()

		// Bit 1 is cleared once auth_factor has been read; otherwise the defaults constructor fills it in.
		var mask0 = -1

		var stringMobileSdkData: String? = null
		var stringAuthFactor: String? = null

		while (reader.hasNext())
			when (reader.selectName(options))
			{
				0 ->
				{
					stringMobileSdkData =
						stringAdapter.fromJson(reader) ?:
						throw
							Util.unexpectedNull(
								"mobileSdkData",
								"mobile_sdk_data",
								reader
							)
				}

				1 ->
				{
					stringAuthFactor =
						nullableStringAdapter.fromJson(reader)

					mask0 =
						mask0 and 0x2.inv()
				}

				-1 ->
				{
					reader.skipName()
					reader.skipValue()
				}
			}

		reader.endObject()

		// -1 with bit 1 cleared is -3, so this branch means auth_factor appeared, even as null,
		// and every argument is known. For example, {"mobile_sdk_data":"m"} leaves mask0 at -1 and
		// takes the reflective branch, where the mask tells the defaults constructor to fill in
		// authFactor. Adding "auth_factor":"f" makes mask0 -3 and leads to the direct call.
		return if (mask0 == -3)
				TokenJwsPayload.Data(
					mobileSdkData =
						stringMobileSdkData ?:
						throw
							Util.missingProperty(
								"mobileSdkData",
								"mobile_sdk_data",
								reader
							),
					authFactor =
						stringAuthFactor
				)
			else
				(constructorRef
					?: TokenJwsPayload.Data::class.java.getDeclaredConstructor(
						String::class.java,
						String::class.java,
						Int::class.javaPrimitiveType!!,
						Util.DEFAULT_CONSTRUCTOR_MARKER
					)
						.also {
							constructorRef =
								it
						})
					.newInstance(
						stringMobileSdkData ?:
						throw
							Util.missingProperty(
								"mobileSdkData",
								"mobile_sdk_data",
								reader
							),
						stringAuthFactor,
						mask0,
						null
					)
	}

	override fun toJson(writer: JsonWriter, value: TokenJwsPayload.Data?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()

		writer.name("mobile_sdk_data")
		stringAdapter.toJson(writer, value.mobileSdkData)

		writer.name("auth_factor")
		nullableStringAdapter.toJson(writer, value.authFactor)

		writer.endObject()
	}

	override fun toString() = ListHashHelper.buildString(42, "GeneratedJsonAdapter(TokenJwsPayload.Data)")
}
