/*
 * Converts RegisterRequest to and from a JSON object whose three values are nested objects. Each
 * nested object is read and written by the adapter Moshi supplies for ChannelDto, PublicKey or
 * DeviceInfo. fromJson accepts the keys in any order, skips unknown ones, and needs all three
 * present and non-null. An exception raised by a nested adapter is not caught here and propagates
 * out of this call. toJson writes channel, public_key and device_info in that order.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.auth.service.data.dto.ChannelDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class RegisterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterRequest>() {

    /**
     * The index order here drives the when branches: 0 is channel, 1 is public_key and 2 is
     * device_info.
     */
    val options: JsonReader.Options = JsonReader.Options.of("channel", "public_key", "device_info")
    val channelDtoAdapter: JsonAdapter<ChannelDto> = moshi.adapter(ChannelDto::class.java, emptySet(), "channel")
    val publicKeyAdapter: JsonAdapter<PublicKey> = moshi.adapter(PublicKey::class.java, emptySet(), "publicKey")
    val deviceInfoAdapter: JsonAdapter<DeviceInfo> = moshi.adapter(DeviceInfo::class.java, emptySet(), "device")

    override fun fromJson(reader: JsonReader): RegisterRequest {
        var channel: ChannelDto? = null
        var publicKey: PublicKey? = null
        var device: DeviceInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending after selectName, so both it and its
                    // value are skipped, even when the value is a whole nested object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> channel = channelDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channel", "channel", reader)
                1 -> publicKey = publicKeyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publicKey", "public_key", reader)
                2 -> device = deviceInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("device", "device_info", reader)
            }
        }
        reader.endObject()
        // A property still null here was never seen, and missingProperty reports both its Kotlin
        // name and its JSON key.
        return RegisterRequest(
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
            device = device ?: throw Util.missingProperty("device", "device_info", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RegisterRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        channelDtoAdapter.toJson(writer, value.channel)
        writer.name("public_key")
        publicKeyAdapter.toJson(writer, value.publicKey)
        writer.name("device_info")
        deviceInfoAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(37, "GeneratedJsonAdapter(RegisterRequest)")
}
