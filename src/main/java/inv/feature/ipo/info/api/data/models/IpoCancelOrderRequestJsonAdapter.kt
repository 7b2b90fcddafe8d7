/*
 * Converts IpoCancelOrderRequest to and from JSON with keys uuid, signature and signatureTime. Two
 * child adapters are used: a non-null String adapter for uuid and signatureTime, and a nullable
 * one for signature. fromJson enforces presence only for uuid and signatureTime, so signature may
 * be missing or null and still yields an object. toJson writes all three names in fixed order.
 */
package inv.feature.ipo.info.api.data.models

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IpoCancelOrderRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IpoCancelOrderRequest>() {
    /**
     * Positions 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "signature",
        "signatureTime")

    private val uuidAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    /**
     * Typed as nullable String, so its result is assigned without a null check in fromJson.
     */
    private val signatureAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "signature"
    )

    override fun fromJson(reader: JsonReader): IpoCancelOrderRequest {
        var uuid: String? = null
        var signature: String? = null
        var signatureTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = uuidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                // No unexpectedNull check: both "signature":null and an absent key leave signature
                // as null.
                1 -> signature = signatureAdapter.fromJson(reader)
                // signatureTime reuses uuidAdapter because both are plain non-null String values;
                // the error still names signatureTime.
                2 -> signatureTime = uuidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signatureTime", "signatureTime", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two required fields fall back to missingProperty; signature passes through
        // unchanged, possibly null.
        return IpoCancelOrderRequest(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            signature = signature,
            signatureTime = signatureTime ?: throw Util.missingProperty("signatureTime", "signatureTime", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: IpoCancelOrderRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        uuidAdapter.toJson(writer, value.uuid)
        writer.name("signature")
        signatureAdapter.toJson(writer, value.signature)
        writer.name("signatureTime")
        // Same shared String adapter as uuid, matching the read side.
        uuidAdapter.toJson(writer, value.signatureTime)
        writer.endObject()
    }

    /**
     * The 43 equals the character count of the label string.
     */
    override fun toString(): String = ListHashHelper.buildString(43, "GeneratedJsonAdapter(IpoCancelOrderRequest)")
}
