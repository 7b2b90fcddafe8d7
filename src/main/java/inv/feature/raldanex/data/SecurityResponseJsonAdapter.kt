/*
 * Converts a SecurityResponse to and from a JSON object of nine members. Each member is handled by
 * one of five adapters taken from Moshi, and several adapters are reused across members of the
 * same type. fromJson collects values into locals, skips unknown names, and builds the response
 * after endObject. It throws for any required member that is null or absent. toJson writes all
 * nine members in options order.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.json2.ParametrizedComponent
import inv.parser.adapter.AddBaseUrl
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

internal class SecurityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SecurityResponse>() {
    /**
     * selectName returns the index in this list, so the when branches in fromJson depend on this
     * exact order; for example, "isin" yields 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "corporateActionType",
        "couponId",
        "logoUrlSmall",
        "paymentField",
        "reference",
        "securityName",
        "state",
        "isin",
        "totalSecuritiesQuantity"
    )
    /**
     * Shared by corporateActionType, securityName and isin, which are all non-null Strings without
     * a qualifier.
     */
    private val corporateActionTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "corporateActionType")
    /**
     * Also used for reference; both members accept JSON null, which simply leaves the value null.
     */
    private val couponIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "couponId")
    /**
     * Looked up with an AddBaseUrl instance as its qualifier set, so Moshi returns the adapter
     * registered for that annotation rather than the plain String adapter. Only logoUrlSmall goes
     * through it.
     */
    private val logoUrlSmallAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        setOf((AddBaseUrl())),
        "logoUrlSmall")
    /**
     * Also reads and writes totalSecuritiesQuantity; both members are required.
     */
    private val paymentFieldAdapter: JsonAdapter<ParametrizedComponent> =
        moshi.adapter(ParametrizedComponent::class.java,
        emptySet(), "paymentField")
    /**
     * Same type as paymentFieldAdapter, but used only for state, the one nullable
     * ParametrizedComponent member.
     */
    private val stateAdapter: JsonAdapter<ParametrizedComponent> =
        moshi.adapter(ParametrizedComponent::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): SecurityResponse {
        var corporateActionType: String? = null
        var couponId: String? = null
        var logoUrlSmall: String? = null
        var paymentField: ParametrizedComponent? = null
        var reference: String? = null
        var securityName: String? = null
        var state: ParametrizedComponent? = null
        var isin: String? = null
        var totalSecuritiesQuantity: ParametrizedComponent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> corporateActionType = corporateActionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("corporateActionType", "corporateActionType",
                    reader)

                // Nullable member: a JSON null is stored as null rather than raising
                // unexpectedNull. If the key never appears, the field stays null without a
                // missingProperty error.
                1 -> couponId = couponIdAdapter.fromJson(reader)
                2 -> logoUrlSmall = logoUrlSmallAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrlSmall", "logoUrlSmall",
                    reader)

                3 -> paymentField = paymentFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentField", "paymentField",
                    reader)

                4 -> reference = couponIdAdapter.fromJson(reader)
                5 -> securityName = corporateActionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("securityName",
                    "securityName", reader)

                6 -> state = stateAdapter.fromJson(reader)
                7 -> isin = corporateActionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isin", "isin",
                    reader)

                8 -> totalSecuritiesQuantity = paymentFieldAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalSecuritiesQuantity", "totalSecuritiesQuantity", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nullable members pass straight through. Each required member throws missingProperty only
        // here, after the whole object has been read, so a repeated key keeps its last value.
        return SecurityResponse(
            corporateActionType = corporateActionType ?: throw Util.missingProperty("corporateActionType",
                "corporateActionType", reader),
            couponId = couponId,
            logoUrlSmall = logoUrlSmall ?: throw Util.missingProperty("logoUrlSmall", "logoUrlSmall",
                reader),
            paymentField = paymentField ?: throw Util.missingProperty("paymentField", "paymentField",
                reader),
            reference = reference,
            securityName = securityName ?: throw Util.missingProperty("securityName", "securityName",
                reader),
            state = state,
            isin = isin ?: throw Util.missingProperty("isin", "isin", reader),
            totalSecuritiesQuantity = totalSecuritiesQuantity ?: throw Util.missingProperty("totalSecuritiesQuantity",
                "totalSecuritiesQuantity", reader)
        )
    }

    /**
     * A null value is rejected; callers that need null output must use nullSafe(), as the message
     * says.
     */
    override fun toJson(writer: JsonWriter, value: SecurityResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("corporateActionType")
        corporateActionTypeAdapter.toJson(writer, value.corporateActionType)
        writer.name("couponId")
        couponIdAdapter.toJson(writer, value.couponId)
        writer.name("logoUrlSmall")
        logoUrlSmallAdapter.toJson(writer, value.logoUrlSmall)
        writer.name("paymentField")
        paymentFieldAdapter.toJson(writer, value.paymentField)
        writer.name("reference")
        couponIdAdapter.toJson(writer, value.reference)
        writer.name("securityName")
        corporateActionTypeAdapter.toJson(writer, value.securityName)
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.name("isin")
        corporateActionTypeAdapter.toJson(writer, value.isin)
        writer.name("totalSecuritiesQuantity")
        paymentFieldAdapter.toJson(writer, value.totalSecuritiesQuantity)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(38, "GeneratedJsonAdapter(SecurityResponse)")
}
