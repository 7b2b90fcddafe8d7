/*
 * Converts IpoCancelOrderNewRequest to and from JSON, mapping the keys uuid, signatureTime and
 * signature onto orderId, simpleSignatureTime and simpleSignature. The options table fixes the
 * indices 0 to 2 that fromJson switches on. Both required strings are read and written through
 * orderIdAdapter, and the signature goes through its own adapter with no null check, so only the
 * signature may be absent or null.
 */
package inv.feature.ipo.info.impl.data.models.request

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.io.IOException

class IpoCancelOrderNewRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IpoCancelOrderNewRequest>() {
    /**
     * selectName returns each name's position in this list, so reordering these strings would send
     * values into the wrong fields in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "signatureTime",
        "signature"
    )
    /**
     * This is a plain String adapter, and fromJson and toJson also reuse it for signatureTime, so
     * changing it affects both required fields.
     */
    val orderIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "orderId"
    )
    /**
     * It has the same String type as orderIdAdapter but is kept separate and never null-checked,
     * because the signature is optional.
     */
    val simpleSignatureAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "simpleSignature"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IpoCancelOrderNewRequest {
        // Keys may arrive in any order, and a repeated key overwrites the earlier value. For
        // example, {"uuid":"a1","x":5,"signatureTime":"t"} gives orderId a1, skips x, sets the
        // time to t and leaves the signature null.
        reader.beginObject()
        var orderId: String? = null
        var simpleSignatureTime: String? = null
        var simpleSignature: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the key is not in options, and both the name and the
                    // value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                // The standard String adapter reads a JSON null as null, so an explicit null uuid
                // fails here with an error that reports both its Kotlin and its JSON name.
                0 -> orderId = orderIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "orderId",
                        "uuid",
                        reader
                    )
                1 -> simpleSignatureTime = orderIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "simpleSignatureTime",
                        "signatureTime",
                        reader
                    )
                // There is no null check here, so a missing or null signature stays null and is
                // accepted.
                2 -> simpleSignature = simpleSignatureAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key that never appeared can only be detected after the loop, and missingProperty
        // reports it, unlike unexpectedNull, which is for a key present with a null value.
        if (orderId == null) {
            throw Util.missingProperty("orderId", "uuid", reader)
        }
        if (simpleSignatureTime == null) {
            throw Util.missingProperty("simpleSignatureTime", "signatureTime", reader)
        }
        return IpoCancelOrderNewRequest(orderId,
            simpleSignatureTime,
            simpleSignature
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: IpoCancelOrderNewRequest?) {
        // The value must not be null, so callers writing nullable values wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are written every time, in the same order as options.
        writer.name("uuid")
        orderIdAdapter.toJson(writer, value_.orderId)

        writer.name("signatureTime")
        orderIdAdapter.toJson(writer, value_.simpleSignatureTime)

        // A null signature is handed to the adapter as a JSON null, and the writer's
        // serializeNulls setting decides whether the key appears.
        writer.name("signature")
        simpleSignatureAdapter.toJson(writer, value_.simpleSignature)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(46, "GeneratedJsonAdapter(IpoCancelOrderNewRequest)")
    }
}
