/*
 * Reads and writes EncryptKeyRequest as a JSON object with client_id and channel, and hands
 * channel to the adapter Moshi supplies for ChannelDto. Both values are required and non-null.
 * fromJson rejects an explicit null at once, rejects a missing key once the object closes, and
 * skips keys it does not know. toJson writes client_id and then channel.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.auth.service.data.dto.ChannelDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class EncryptKeyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EncryptKeyRequest>() {

    val options: JsonReader.Options = JsonReader.Options.of("client_id", "channel")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    val channelDtoAdapter: JsonAdapter<ChannelDto> = moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

    override fun fromJson(reader: JsonReader): EncryptKeyRequest {
        var id: String? = null
        var channel: ChannelDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is client_id and 1 is channel, matching the order in options; -1 marks any
            // other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "client_id", reader)
                1 -> channel = channelDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
            }
        }
        reader.endObject()
        return EncryptKeyRequest(
            clientId = id ?: throw Util.missingProperty("id", "client_id", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EncryptKeyRequest?) {
        // A null request is refused with an exception, so callers that must write null have to
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("channel")
        channelDtoAdapter.toJson(writer, value.channel)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(39, "GeneratedJsonAdapter(EncryptKeyRequest)")
}
