/*
 * Converts CreateEfsSessionRequest to and from a JSON object of three required strings whose JSON
 * keys equal the property names. fromJson reads keys in any order through one shared String
 * adapter and skips unknown keys. It throws at once on an explicit null, and after endObject it
 * throws for any key that never appeared. toJson writes token, version and platform in that order.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreateEfsSessionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateEfsSessionRequest>() {
    /**
     * Indexes 0 to 2 in this list are the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "version", "platform")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): CreateEfsSessionRequest {
        var token: String? = null
        var version: String? = null
        var platform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        // Both name arguments are token because the JSON key matches the property
                        // name.
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }

                1 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }

                2 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                }

                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only token "t" and version "1" completes the loop and then
        // throws missingProperty for platform here.
        return CreateEfsSessionRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateEfsSessionRequest?) {
        if (value == null) {
            // A null request throws. The nullSafe wrapper is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateEfsSessionRequest)"
}
