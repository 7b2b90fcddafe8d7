/*
 * Reads and writes EncryptKeyResponse as a JSON object with the keys "enc_public_key" and
 * "key_id". A single string adapter, fetched once from Moshi, handles both values on read and on
 * write. fromJson accepts the keys in any order, skips any others and throws if either value is
 * null or missing. toJson writes the public key first.
 */
package inv.feature.auth.service.data.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class EncryptKeyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EncryptKeyResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("enc_public_key", "key_id")

    /**
     * This adapter is labelled "publicKey" but is also used for keyId in both directions.
     */
    private val publicKeyAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "publicKey")

    override fun fromJson(reader: JsonReader): EncryptKeyResponse? {
        var publicKey: String? = null
        var keyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> publicKey = publicKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey", "enc_public_key", reader)

                // A null here throws with "keyId" and "key_id" in the message, even though the
                // adapter was fetched under publicKey.
                1 -> keyId = publicKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyId", "key_id", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // publicKey is checked first, so an empty object reports "enc_public_key" as missing.
        return EncryptKeyResponse(
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "enc_public_key", reader),
            keyId = keyId ?: throw Util.missingProperty("keyId", "key_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: EncryptKeyResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("enc_public_key")
        publicKeyAdapter.toJson(writer, value_.publicKey)
        writer.name("key_id")
        publicKeyAdapter.toJson(writer, value_.keyId)
        writer.endObject()

    }

    override fun toString(): String {
        return ListHashHelper.buildString(40, "GeneratedJsonAdapter(EncryptKeyResponse)")
    }
}
