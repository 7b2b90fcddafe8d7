package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

/**
 * Reads and writes three required string keys. Keys it does not know are skipped.
 */
class CreateEfsSessionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateEfsSessionRequest>() {
    /**
     * Index order must match the when branches: token 0, version 1, platform 2.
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
                    // An explicit null fails here at once. An absent key fails only after the
                    // object is read.
                    if (token == null) {
                        throw c_2.n("token", "token", reader)
                    }
                }

                1 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw c_2.n("version", "version", reader)
                    }
                }

                2 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw c_2.n("platform", "platform", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared is still null here and fails at this point.
        return CreateEfsSessionRequest(
            token = token ?: throw c_2.h("token", "token", reader),
            version = version ?: throw c_2.h("version", "version", reader),
            platform = platform ?: throw c_2.h("platform", "platform", reader)
        )
    }

    override fun toJson(writer: l_2, value: CreateEfsSessionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("token")
        stringAdapter.toJson(writer, value.token)
        writer.u("version")
        stringAdapter.toJson(writer, value.version)
        writer.u("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.r()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateEfsSessionRequest)"
}
