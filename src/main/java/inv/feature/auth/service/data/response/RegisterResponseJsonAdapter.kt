/*
 * Converts RegisterResponse to and from a JSON object whose only mapped key is "client_id".
 * fromJson skips every other key, throws if client_id is null or absent, and builds the object
 * after the closing brace. toJson writes just that one key.
 */
package inv.feature.auth.service.data.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class RegisterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("client_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "clientId")

    override fun fromJson(reader: JsonReader): RegisterResponse? {
        var clientId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With a single option, selectName returns 0 for "client_id" and -1 for anything else,
            // so no other branch is needed.
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "client_id", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return RegisterResponse(
            clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.clientId)
        writer.endObject()

    }

    override fun toString(): String {
        // The number equals the character count of the literal, which is 38 here.
        return ListHashHelper.buildString(38, "GeneratedJsonAdapter(RegisterResponse)")
    }
}
