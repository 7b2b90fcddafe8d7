/*
 * Reads and writes IpoTradeOfertaCreateOrderRequest as a flat JSON object with Moshi's streaming
 * reader and writer. Keys are matched against a six-entry options table, values go through shared
 * String and BigDecimal adapters, and each is held in a nullable local until the object closes,
 * when the request is built and any null or absent field throws. Writing puts out the six keys in
 * one fixed order.
 */
package inv.feature.ipo.trade.impl.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class IpoTradeOfertaCreateOrderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IpoTradeOfertaCreateOrderRequest>() {
    /**
     * Positions here are the branch numbers in fromJson; with no account key, signature is 4 and
     * signatureTime 5, so these indices differ from the ordinary request's adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "instrumentId",
        "amount",
        "commission",
        "agreement",
        "signature",
        "signatureTime"
    )
    /**
     * Serves instrumentId, agreementNumber, signature and signatureTime; the BigDecimal adapter
     * below serves total and commission.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "instrumentId"
    )
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "total"
    )

    override fun fromJson(reader: JsonReader): IpoTradeOfertaCreateOrderRequest {
        // Locals start null so the check after the loop can tell which keys never arrived.
        var instrumentId: String? = null
        var amount: BigDecimal? = null
        var commission: BigDecimal? = null
        var agreementNumber: String? = null
        var signature: String? = null
        var signatureTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1; a repeated key is read again and overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    instrumentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "instrumentId",
                        "instrumentId",
                        reader
                    )
                }
                1 -> {
                    // A JSON null throws immediately, naming the property total and the wire key
                    // amount.
                    amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total",
                        "amount",
                        reader
                    )
                }
                2 -> {
                    commission = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commission",
                        "commission",
                        reader
                    )
                }
                3 -> {
                    agreementNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "agreementNumber",
                        "agreement",
                        reader
                    )
                }
                4 -> {
                    signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "signature",
                        "signature",
                        reader
                    )
                }
                5 -> {
                    signatureTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "signatureTime",
                        "signatureTime",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Name and value are both consumed, so an object carrying extra keys, account
                    // among them, still reads.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six fields are required; whichever stayed null throws missingProperty once the
        // object has been fully read.
        return IpoTradeOfertaCreateOrderRequest(
            instrumentId = instrumentId ?: throw Util.missingProperty(
                "instrumentId",
                "instrumentId",
                reader
            ),
            total = amount ?: throw Util.missingProperty("total", "amount", reader),
            commission = commission ?: throw Util.missingProperty(
                "commission",
                "commission",
                reader
            ),
            agreementNumber = agreementNumber ?: throw Util.missingProperty(
                "agreementNumber",
                "agreement",
                reader
            ),
            signature = signature ?: throw Util.missingProperty(
                "signature",
                "signature",
                reader
            ),
            signatureTime = signatureTime ?: throw Util.missingProperty(
                "signatureTime",
                "signatureTime",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: IpoTradeOfertaCreateOrderRequest?) {
        // Writing a null directly is refused; nullSafe() is the route for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output follows the options order, so the written object reads back with the same branch
        // numbering.
        writer.beginObject()
        writer.name("instrumentId")
        stringAdapter.toJson(writer, value_.instrumentId)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.total)
        writer.name("commission")
        bigDecimalAdapter.toJson(writer, value_.commission)
        writer.name("agreement")
        stringAdapter.toJson(writer, value_.agreementNumber)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("signatureTime")
        stringAdapter.toJson(writer, value_.signatureTime)
        writer.endObject()
    }

    /**
     * Capacity 54 is the 21-character prefix plus the 32-character class name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("IpoTradeOfertaCreateOrderRequest").append(')')
    }
}
