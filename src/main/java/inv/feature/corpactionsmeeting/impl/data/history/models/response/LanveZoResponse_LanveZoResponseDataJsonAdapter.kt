/*
 * Converts one LanveZoResponse.LanveZoResponseData between JSON and the Kotlin object using Moshi.
 * The constructor asks Moshi once for a delegate adapter per distinct field type, and fromJson and
 * toJson both reuse them, so one delegate can serve several fields of the same type. fromJson
 * matches keys against options by position and holds each value in a nullable local. It builds the
 * object only after the whole JSON object is read. toJson writes the fields back under the same
 * JSON keys.
 */
package inv.feature.corpactionsmeeting.impl.data.history.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import inv.feature.corpactionsmeeting.impl.data.details.models.response.CAVotingDetailsRs
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

/**
 * Moshi adapter for LanveZoResponseData. All twelve fields are required and non-null, and
 * unknown keys are ignored.
 */
internal class LanveZoResponse_LanveZoResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LanveZoResponse.LanveZoResponseData>() {
    /**
     * Key order matters: selectName returns the position of a matched key, and that position picks
     * the branch in fromJson. Inserting or reordering a name here without renumbering the branches
     * would store values in the wrong fields. These are JSON keys, which differ from the property
     * names for time_happened, general_status and isinCode.
     */
    val options: JsonReader.Options = JsonReader.Options.of("orderId", "agreementNumber", "orderType", "orderDate",
            "caDate", "caVotingDetails", "participation", "cancellation", "instrument",
            "time_happened", "general_status", "isinCode")

    val orderIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "orderId")

    /**
     * One String delegate is shared by agreementNumber, orderType, orderDate, caDate,
     * general_status and isinCode; the field name passed is only the first of those.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "agreementNumber")

    /**
     * Built from a parameterized List<CAVotingDetailsRs> type so Moshi can resolve the element
     * adapter; a raw List class would lose the element type.
     */
    val caVotingDetailsAdapter: JsonAdapter<List<CAVotingDetailsRs>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CAVotingDetailsRs::class.java),
            emptySet(), "caVotingDetails")

    /**
     * Shared by participation and cancellation, which both hold a VelnoTroPrice.
     */
    val velnoTroPriceAdapter: JsonAdapter<VelnoTroPrice> =
            moshi.adapter(VelnoTroPrice::class.java, emptySet(), "participation")

    val instrumentAdapter: JsonAdapter<LanveZoInstrumentRs> =
            moshi.adapter(LanveZoInstrumentRs::class.java, emptySet(), "instrument")

    val timeHappenedAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "timeHappened")

    public override fun toString(): String =
            ListHashHelper.buildString(67, "GeneratedJsonAdapter(LanveZoResponse.LanveZoResponseData)")

    /**
     * Reads exactly one JSON object, and a key that appears twice keeps its last value. A key
     * whose value is JSON null fails at once through unexpectedNull. A key that never appears
     * fails only after the object ends, through missingProperty. Both raise Moshi's
     * JsonDataException, which includes the reader's path.
     */
    public override fun fromJson(reader: JsonReader): LanveZoResponse.LanveZoResponseData {
        reader.beginObject()
        // Every local starts as null to mean "not seen yet"; the constructor call at the end turns
        // any local still null into a missing-property error.
        var orderId: Int? = null
        var agreementNumber: String? = null
        var orderType: String? = null
        var orderDate: String? = null
        var caDate: String? = null
        var caVotingDetails: List<CAVotingDetailsRs>? = null
        var participation: VelnoTroPrice? = null
        var cancellation: VelnoTroPrice? = null
        var instrument: LanveZoInstrumentRs? = null
        var time_happened: Double? = null
        var general_status: String? = null
        var isinCode: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and otherwise its index; for example
            // "caDate" yields 4.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and its value must be skipped, otherwise the next pass of the
                    // loop would read the unknown value as a key.
                    reader.skipName()
                    reader.skipValue()
                }
                // The first argument is the Kotlin property name and the second is the JSON key,
                // so the error can name both.
                0 -> orderId = orderIdAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                1 -> agreementNumber = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("agreementNumber", "agreementNumber", reader)
                2 -> orderType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("orderType", "orderType", reader)
                3 -> orderDate = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("orderDate", "orderDate", reader)
                4 -> caDate = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("caDate", "caDate", reader)
                5 -> caVotingDetails = caVotingDetailsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("caVotingDetails", "caVotingDetails", reader)
                6 -> participation = velnoTroPriceAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("participation", "participation", reader)
                7 -> cancellation = velnoTroPriceAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cancellation", "cancellation", reader)
                8 -> instrument = instrumentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("instrument", "instrument", reader)
                // Here the names differ: the property is timeHappened and the key is
                // time_happened.
                9 -> time_happened = timeHappenedAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timeHappened", "time_happened", reader)
                10 -> general_status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("generalStatus", "general_status", reader)
                // The property is isin while the JSON key is isinCode.
                11 -> isinCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isin", "isinCode", reader)
                else -> {
                }
            }
        }
        // Consumes the closing brace after the loop, which leaves the reader positioned after this
        // object for any enclosing adapter.
        reader.endObject()
        // Fields are checked in declaration order, so when several are missing the error names the
        // first of them, for example orderId before agreementNumber.
        return LanveZoResponse.LanveZoResponseData(
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                agreementNumber = agreementNumber ?: throw Util.missingProperty("agreementNumber",
                        "agreementNumber", reader),
                orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
                orderDate = orderDate ?: throw Util.missingProperty("orderDate", "orderDate", reader),
                caDate = caDate ?: throw Util.missingProperty("caDate", "caDate", reader),
                caVotingDetails = caVotingDetails ?: throw Util.missingProperty("caVotingDetails",
                        "caVotingDetails", reader),
                participation = participation ?: throw Util.missingProperty("participation",
                        "participation", reader),
                cancellation = cancellation ?: throw Util.missingProperty("cancellation", "cancellation",
                        reader),
                instrument = instrument ?: throw Util.missingProperty("instrument", "instrument", reader),
                timeHappened = time_happened ?: throw Util.missingProperty("timeHappened", "time_happened",
                        reader),
                generalStatus = general_status ?: throw Util.missingProperty("generalStatus",
                        "general_status", reader),
                isin = isinCode ?: throw Util.missingProperty("isin", "isinCode", reader)
        )
    }

    /**
     * Writes all twelve fields in options order on every call, since none of the properties is
     * nullable.
     */
    public override fun toJson(writer: JsonWriter, `value_`: LanveZoResponse.LanveZoResponseData?) {
        // A null value is rejected instead of being written as JSON null.
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        orderIdAdapter.toJson(writer, `value_`.orderId)
        writer.name("agreementNumber")
        stringAdapter.toJson(writer, `value_`.agreementNumber)
        writer.name("orderType")
        stringAdapter.toJson(writer, `value_`.orderType)
        writer.name("orderDate")
        stringAdapter.toJson(writer, `value_`.orderDate)
        writer.name("caDate")
        stringAdapter.toJson(writer, `value_`.caDate)
        writer.name("caVotingDetails")
        caVotingDetailsAdapter.toJson(writer, `value_`.caVotingDetails)
        writer.name("participation")
        velnoTroPriceAdapter.toJson(writer, `value_`.participation)
        writer.name("cancellation")
        velnoTroPriceAdapter.toJson(writer, `value_`.cancellation)
        writer.name("instrument")
        instrumentAdapter.toJson(writer, `value_`.instrument)
        // Properties are written under their JSON keys, so timeHappened goes out as time_happened
        // and isin as isinCode, which lets fromJson read the output back.
        writer.name("time_happened")
        timeHappenedAdapter.toJson(writer, `value_`.timeHappened)
        writer.name("general_status")
        stringAdapter.toJson(writer, `value_`.generalStatus)
        writer.name("isinCode")
        stringAdapter.toJson(writer, `value_`.isin)
        writer.endObject()
    }
}
