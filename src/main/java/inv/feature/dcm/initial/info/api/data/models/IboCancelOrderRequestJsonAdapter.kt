package inv.feature.dcm.initial.info.api.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

class IboCancelOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IboCancelOrderRequest>() {
    /**
     * Each branch index in fromJson pairs with the name at that position in this list, so
     * reordering or inserting names means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderId", "simpleSignatureTime", "isin", "clientAccount", "simpleSignature")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * This is the same String lookup as stringAdapter. Null is allowed or refused only by the
     * checks in fromJson, not by the adapter itself.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "simpleSignature")

    override fun toString(): String = "GeneratedJsonAdapter(IboCancelOrderRequest)"

    override fun fromJson(reader: JsonReader): IboCancelOrderRequest {
        // Every field starts as null, so a value still null after the loop means its key never
        // appeared.
        var orderId: String? = null
        var simpleSignatureTime: String? = null
        var isin: String? = null
        var clientAccount: String? = null
        var simpleSignature: String? = null
        reader.b()
        while (reader.hasNext()) {
            when (reader.A(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.C()
                    reader.j()
                }

                // An explicit JSON null for a required field is rejected here. If a key repeats,
                // the last value read wins.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw c_2.n(
                    "orderId",
                    "orderId",
                    reader
                )

                1 -> simpleSignatureTime = stringAdapter.fromJson(reader) ?: throw c_2.n(
                    "simpleSignatureTime",
                    "simpleSignatureTime",
                    reader
                )

                2 -> isin = stringAdapter.fromJson(reader) ?: throw c_2.n(
                    "isin",
                    "isin",
                    reader
                )

                3 -> clientAccount = stringAdapter.fromJson(reader) ?: throw c_2.n(
                    "clientAccount",
                    "clientAccount",
                    reader
                )

                // A null signature and a missing signature both leave this null, and neither is an
                // error.
                4 -> simpleSignature = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.d()
        // Required fields are checked in declaration order, so only the first missing one is
        // reported.
        return IboCancelOrderRequest(
            orderId = orderId ?: throw c_2.h("orderId", "orderId", reader),
            simpleSignatureTime = simpleSignatureTime ?: throw c_2.h(
                "simpleSignatureTime",
                "simpleSignatureTime",
                reader
            ),
            isin = isin ?: throw c_2.h("isin", "isin", reader),
            clientAccount = clientAccount ?: throw c_2.h(
                "clientAccount",
                "clientAccount",
                reader
            ),
            simpleSignature = simpleSignature,
        )
    }

    override fun toJson(writer: l_2, value_: IboCancelOrderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.c()
        writer.u("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.u("simpleSignatureTime")
        stringAdapter.toJson(writer, value_.simpleSignatureTime)
        writer.u("isin")
        stringAdapter.toJson(writer, value_.isin)
        writer.u("clientAccount")
        stringAdapter.toJson(writer, value_.clientAccount)
        writer.u("simpleSignature")
        nullableStringAdapter.toJson(writer, value_.simpleSignature)
        writer.r()
    }
}
