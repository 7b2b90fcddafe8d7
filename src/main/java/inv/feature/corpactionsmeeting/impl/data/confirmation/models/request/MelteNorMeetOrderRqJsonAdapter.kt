/*
 * Reads and writes MelteNorMeetOrderRq as a flat JSON object of ten required keys. fromJson walks
 * the object once: it maps each key through the options table to an index and decodes the value
 * with one of three delegate adapters into a nullable local. Only after endObject does it build
 * the order, so the key order in the input does not matter. A key present with JSON null fails at
 * once, and a key that never appears fails at construction. toJson writes all ten keys in
 * declaration order.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import java.io.IOException
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MelteNorMeetOrderRqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MelteNorMeetOrderRq>() {

    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on it. Inserting or reordering a name here means renumbering those branches
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "simpleSignatureTime",
        "melteNorId",
        "isin",
        "reference",
        "participationPrice",
        "participationPriceCurrencyCode",
        "orderType",
        "agreementNumber",
        "accountNumber",
        "caVotingDetails"
    )

    /**
     * One adapter serves all eight string properties. The field name given here only labels lookup
     * errors and does not tie the adapter to that property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "simpleSignatureTime"
    )

    /**
     * Uses the primitive int type, so melteNorId is read and written as a JSON number. A value
     * that is not a whole int fails inside this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "melteNorId"
    )

    // List<CaVotingDetailsRq> as a parameterized type
    private val caVotingDetailsAdapter: JsonAdapter<List<CaVotingDetailsRq>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CaVotingDetailsRq::class.java),
        emptySet(),
        "caVotingDetails"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MelteNorMeetOrderRq {
        // Each local stays null until its key is read, so null after the loop means the key was
        // absent. A repeated key overwrites the earlier value, so the last occurrence wins.
        var simpleSignatureTime: String? = null
        var melteNorId: Int? = null
        var isin: String? = null
        var reference: String? = null
        var participationPrice: String? = null
        var participationPriceCurrencyCode: String? = null
        var orderType: String? = null
        var agreementNumber: String? = null
        var accountNumber: String? = null
        var caVotingDetails: List<CaVotingDetailsRq>? = null

        // The input must be a JSON object; any other token makes beginObject throw.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with JSON null fails here rather than at construction,
                    // so the error reports an unexpected null instead of a missing property.
                    simpleSignatureTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "simpleSignatureTime", "simpleSignatureTime", reader
                    )
                }
                1 -> {
                    melteNorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "melteNorId", "melteNorId", reader
                    )
                }
                2 -> {
                    isin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isin", "isin", reader
                    )
                }
                3 -> {
                    reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reference", "reference", reader
                    )
                }
                4 -> {
                    participationPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "participationPrice", "participationPrice", reader
                    )
                }
                5 -> {
                    participationPriceCurrencyCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "participationPriceCurrencyCode", "participationPriceCurrencyCode", reader
                        )
                }
                6 -> {
                    orderType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderType", "orderType", reader
                    )
                }
                7 -> {
                    agreementNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "agreementNumber", "agreementNumber", reader
                    )
                }
                8 -> {
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountNumber", "accountNumber", reader
                    )
                }
                9 -> {
                    // The list adapter decodes each element with Moshi's adapter for
                    // CaVotingDetailsRq. An empty array is accepted and yields an empty list; only
                    // JSON null or an absent key fails.
                    caVotingDetails = caVotingDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "caVotingDetails", "caVotingDetails", reader
                    )
                }
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the input do not
                    // stop reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop so the reader ends positioned after this object.
        reader.endObject()

        // All ten values are checked only here, in declaration order, so the first absent key in
        // that order is the one reported. For example, input lacking both isin and orderType fails
        // with missingProperty for isin.
        return MelteNorMeetOrderRq(
            simpleSignatureTime = simpleSignatureTime ?: throw Util.missingProperty(
                "simpleSignatureTime", "simpleSignatureTime", reader
            ),
            melteNorId = melteNorId ?: throw Util.missingProperty(
                "melteNorId", "melteNorId", reader
            ),
            isin = isin ?: throw Util.missingProperty(
                "isin", "isin", reader
            ),
            reference = reference ?: throw Util.missingProperty(
                "reference", "reference", reader
            ),
            participationPrice = participationPrice ?: throw Util.missingProperty(
                "participationPrice", "participationPrice", reader
            ),
            participationPriceCurrencyCode = participationPriceCurrencyCode ?: throw Util.missingProperty(
                "participationPriceCurrencyCode", "participationPriceCurrencyCode", reader
            ),
            orderType = orderType ?: throw Util.missingProperty(
                "orderType", "orderType", reader
            ),
            agreementNumber = agreementNumber ?: throw Util.missingProperty(
                "agreementNumber", "agreementNumber", reader
            ),
            accountNumber = accountNumber ?: throw Util.missingProperty(
                "accountNumber", "accountNumber", reader
            ),
            caVotingDetails = caVotingDetails ?: throw Util.missingProperty(
                "caVotingDetails", "caVotingDetails", reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: MelteNorMeetOrderRq?) {
        // Throws instead of emitting JSON null for a null order.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in this fixed order regardless of the order they were read in.
        // melteNorId is emitted as a JSON number and every other scalar as a string.
        writer.name("simpleSignatureTime")
        stringAdapter.toJson(writer, value.simpleSignatureTime)
        writer.name("melteNorId")
        intAdapter.toJson(writer, value.melteNorId)
        writer.name("isin")
        stringAdapter.toJson(writer, value.isin)
        writer.name("reference")
        stringAdapter.toJson(writer, value.reference)
        writer.name("participationPrice")
        stringAdapter.toJson(writer, value.participationPrice)
        writer.name("participationPriceCurrencyCode")
        stringAdapter.toJson(writer, value.participationPriceCurrencyCode)
        writer.name("orderType")
        stringAdapter.toJson(writer, value.orderType)
        writer.name("agreementNumber")
        stringAdapter.toJson(writer, value.agreementNumber)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("caVotingDetails")
        // Writes a JSON array with one object per CaVotingDetailsRq, using the list adapter.
        caVotingDetailsAdapter.toJson(writer, value.caVotingDetails)
        writer.endObject()
    }

    /**
     * Returns a fixed label; the number is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(MelteNorMeetOrderRq)") }
}
