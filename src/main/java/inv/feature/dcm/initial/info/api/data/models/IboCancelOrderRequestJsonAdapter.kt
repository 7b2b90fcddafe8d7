/*
 * Converts IboCancelOrderRequest to and from a JSON object through Moshi's streaming reader and
 * writer. fromJson stores each recognized field in a local as names arrive, in any order, then
 * checks the four required ones while building the object. toJson writes all five names in a fixed
 * order. Both String adapters come from the Moshi instance passed to the constructor.
 */
package inv.feature.dcm.initial.info.api.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IboCancelOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IboCancelOrderRequest>() {
    /**
     * selectName returns the index of a name in this list, so the order here must match the when
     * branches in fromJson: orderId is 0 and simpleSignature is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderId", "simpleSignatureTime", "isin", "clientAccount", "simpleSignature")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * This adapter is typed as nullable, so the null it returns for simpleSignature is stored
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "simpleSignature")

    override fun toString(): String = "GeneratedJsonAdapter(IboCancelOrderRequest)"

    override fun fromJson(reader: JsonReader): IboCancelOrderRequest {
        var orderId: String? = null
        var simpleSignatureTime: String? = null
        var isin: String? = null
        var clientAccount: String? = null
        var simpleSignature: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null in a required field throws at once through unexpectedNull, while an
                // absent field is caught later by missingProperty; a repeated name overwrites the
                // earlier value.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderId",
                    "orderId",
                    reader
                )

                1 -> simpleSignatureTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "simpleSignatureTime",
                    "simpleSignatureTime",
                    reader
                )

                2 -> isin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isin",
                    "isin",
                    reader
                )

                3 -> clientAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "clientAccount",
                    "clientAccount",
                    reader
                )

                // Both an absent and a null simpleSignature end as null in the result.
                4 -> simpleSignature = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The checks run in constructor argument order, so {"orderId":"1"} fails on
        // simpleSignatureTime first.
        return IboCancelOrderRequest(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            simpleSignatureTime = simpleSignatureTime ?: throw Util.missingProperty(
                "simpleSignatureTime",
                "simpleSignatureTime",
                reader
            ),
            isin = isin ?: throw Util.missingProperty("isin", "isin", reader),
            clientAccount = clientAccount ?: throw Util.missingProperty(
                "clientAccount",
                "clientAccount",
                reader
            ),
            simpleSignature = simpleSignature,
        )
    }

    /**
     * A null simpleSignature is written as an explicit null, which the writer drops together with
     * its name unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: IboCancelOrderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("simpleSignatureTime")
        stringAdapter.toJson(writer, value_.simpleSignatureTime)
        writer.name("isin")
        stringAdapter.toJson(writer, value_.isin)
        writer.name("clientAccount")
        stringAdapter.toJson(writer, value_.clientAccount)
        writer.name("simpleSignature")
        nullableStringAdapter.toJson(writer, value_.simpleSignature)
        writer.endObject()
    }
}
