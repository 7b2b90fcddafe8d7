/*
 * Reads and writes IpoTradeCreateOrderRequest as a flat JSON object through Moshi's streaming
 * JsonReader and JsonWriter. Reading matches each key against a fixed options table and hands each
 * value to one of two adapters taken from the Moshi instance, one for String and one for
 * BigDecimal. It keeps each value in a nullable local until the object closes, and only then
 * builds the request, so a JSON null or an absent key throws. Writing emits all seven keys in one
 * fixed order.
 */
package inv.feature.ipo.trade.impl.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class IpoTradeCreateOrderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IpoTradeCreateOrderRequest>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered to match, so reordering keys without renumbering branches would fill the wrong
     * fields; for example amount is 1 and fills total.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "instrumentId",
        "amount",
        "commission",
        "agreement",
        "account",
        "signature",
        "signatureTime"
    )
    /**
     * Shared by all five string fields, as the BigDecimal adapter below is shared by total and
     * commission.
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

    override fun fromJson(reader: JsonReader): IpoTradeCreateOrderRequest {
        // Each local starts null so that, after the loop, a key that never appeared can be told
        // apart from one that did.
        var instrumentId: String? = null
        var amount: BigDecimal? = null
        var commission: BigDecimal? = null
        var agreementNumber: String? = null
        var accountId: String? = null
        var signature: String? = null
        var signatureTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1; a key that appears twice is read twice and the later value
            // wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null field throws at once; the error names the Kotlin
                    // property first and the wire key second.
                    instrumentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "instrumentId",
                        "instrumentId",
                        reader
                    )
                }
                1 -> {
                    // The wire key amount fills total, which is why this error names two different
                    // strings.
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
                    accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountId",
                        "account",
                        reader
                    )
                }
                5 -> {
                    signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "signature",
                        "signature",
                        reader
                    )
                }
                6 -> {
                    signatureTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "signatureTime",
                        "signatureTime",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed, so unknown keys are tolerated
                    // rather than failing the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required: any that stayed null throws missingProperty here, after the
        // whole object has been consumed.
        return IpoTradeCreateOrderRequest(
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
            accountId = accountId ?: throw Util.missingProperty(
                "accountId",
                "account",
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

    override fun toJson(writer: JsonWriter, value_: IpoTradeCreateOrderRequest?) {
        // A null value cannot be written directly; callers wanting null output must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, with total under amount.
        writer.beginObject()
        writer.name("instrumentId")
        stringAdapter.toJson(writer, value_.instrumentId)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.total)
        writer.name("commission")
        bigDecimalAdapter.toJson(writer, value_.commission)
        writer.name("agreement")
        stringAdapter.toJson(writer, value_.agreementNumber)
        writer.name("account")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("signatureTime")
        stringAdapter.toJson(writer, value_.signatureTime)
        writer.endObject()
    }

    /**
     * Capacity 48 is exactly 21 characters of prefix, 26 of the class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("IpoTradeCreateOrderRequest").append(')')
    }
}
