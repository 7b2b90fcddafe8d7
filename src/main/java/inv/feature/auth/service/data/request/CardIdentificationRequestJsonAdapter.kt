/*
 * Converts CardIdentificationRequest to and from a JSON object with five required keys. Reading
 * accepts the keys in any order and hands public_key, identifier and channel to the Moshi adapters
 * for their own types. The request is built only after the object is closed, once all five locals
 * are known to be non-null. An explicit null fails at its key with unexpectedNull, an absent key
 * fails afterwards with missingProperty, and unknown keys are skipped. Writing emits the keys in
 * option order.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CardIdentificationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CardIdentificationRequest>() {
    /**
     * The option index of each name is the branch number used in fromJson, so names and branches
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "client_id",
        "public_key",
        "key_id",
        "identifier",
        "channel"
    )

    /**
     * This adapter is shared by client_id and key_id, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * PublicKey comes from this same package, and its JSON shape is whatever the Moshi adapter for
     * that type defines.
     */
    private val publicKeyAdapter: JsonAdapter<PublicKey?> =
        moshi.adapter(PublicKey::class.java, emptySet(), "publicKey")

    private val identifierDtoAdapter: JsonAdapter<IdentifierDto?> =
        moshi.adapter(IdentifierDto::class.java, emptySet(), "identifier")

    private val channelDtoAdapter: JsonAdapter<ChannelDto?> =
        moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

    override fun fromJson(reader: JsonReader): CardIdentificationRequest {
        var id: String? = null
        var publicKey: PublicKey?  = null
        var publicKeyId: String? = null
        var identifier: IdentifierDto? = null
        var channel: ChannelDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "client_id", reader)
                    }
                }

                1 -> {
                    // The nested public_key value is consumed entirely by its adapter before the
                    // loop reads the next key.
                    publicKey = publicKeyAdapter.fromJson(reader)
                    if (publicKey == null) {
                        throw Util.unexpectedNull("publicKey", "public_key", reader)
                    }
                }

                2 -> {
                    // key_id reuses the String adapter, and its null check reports the property as
                    // publicKeyId.
                    publicKeyId = stringAdapter.fromJson(reader)
                    if (publicKeyId == null) {
                        throw Util.unexpectedNull("publicKeyId", "key_id", reader)
                    }
                }

                3 -> {
                    identifier = identifierDtoAdapter.fromJson(reader)
                    if (identifier == null) {
                        throw Util.unexpectedNull("identifier", "identifier", reader)
                    }
                }

                4 -> {
                    channel = channelDtoAdapter.fromJson(reader)
                    if (channel == null) {
                        throw Util.unexpectedNull("channel", "channel", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so they must follow the constructor's parameter order: id,
        // publicKey, publicKeyId, identifier, channel.
        return CardIdentificationRequest(
            id ?: throw Util.missingProperty("id", "client_id", reader),
            publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
            publicKeyId ?: throw Util.missingProperty("publicKeyId", "key_id", reader),
            identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            channel ?: throw Util.missingProperty("channel", "channel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardIdentificationRequest?) {
        if (value == null) {
            // Writing a null request throws. Wrap the adapter with nullSafe to allow null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("client_id")
            stringAdapter.toJson(writer, value.id)
            writer.name("public_key")
            publicKeyAdapter.toJson(writer, value.publicKey)
            writer.name("key_id")
            stringAdapter.toJson(writer, value.publicKeyId)
            writer.name("identifier")
            identifierDtoAdapter.toJson(writer, value.identifier)
            writer.name("channel")
            channelDtoAdapter.toJson(writer, value.channel)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardIdentificationRequest)"
}
