/*
 * Converts OrderRs to and from a JSON object with Moshi. fromJson walks the object key by key,
 * matches each name through the options table and hands its value to a per-type adapter. It then
 * checks that all eight required properties arrived. If general_status was present it calls the
 * constructor directly; otherwise it uses a reflective constructor that fills in defaults, cached
 * after first use. toJson writes all nine keys back in a fixed order under the same names.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import jsonsupport.JsonOutput

class OrderRsJsonAdapter(moshi: Moshi) : JsonAdapter<OrderRs>() {
    /**
     * Order matters: selectName returns the position of the matched key in this list, so
     * fromJson's branches 0 to 8 must line up with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "general_status", "orderDate", "orderId",
        "cancellation", "participation", "orderType", "agreementNumber",
        "caVotingDetails", "time_happened")

    /**
     * Used only for general_status, the one property that accepts JSON null.
     */
    private val generalStatusAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "generalStatus")

    /**
     * Shared by orderDate, orderType and agreementNumber, although it is registered under the
     * orderDate name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "orderDate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(kotlin.Int::class.javaPrimitiveType,
        emptySet(), "orderId")

    private val velnoTroPriceAdapter: JsonAdapter<VelnoTroPrice?> =
        moshi.adapter<VelnoTroPrice?>(VelnoTroPrice::class.java, emptySet(), "cancellation")

    /**
     * Built from a parameterized type, so each element object of the list is read with the adapter
     * for CAVotingDetailsRs.
     */
    private val caVotingDetailsListAdapter: JsonAdapter<List<CAVotingDetailsRs>> =
        moshi.adapter<List<CAVotingDetailsRs>>(
        Types.newParameterizedType(List::class.java, CAVotingDetailsRs::class.java),
        emptySet(), "caVotingDetails")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(kotlin.Double::class.javaPrimitiveType,
        emptySet(), "timeHappened")

    @Volatile
    private var constructorRef: Constructor<OrderRs>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OrderRs)"

    /**
     * Properties may arrive in any order, and a key seen twice keeps its last value because each
     * branch overwrites the variable.
     */
    override fun fromJson(reader: JsonReader): OrderRs {
        reader.beginObject()
        // Bit 0 is cleared once general_status has been read
        var mask0 = -1
        var generalStatus: String? = null
        var orderDate: String? = null
        var orderId: Int? = null
        var cancellation: VelnoTroPrice? = null
        var participation: VelnoTroPrice? = null
        var orderType: String? = null
        var agreementNumber: String? = null
        var caVotingDetails: List<CAVotingDetailsRs>? = null
        var timeHappened: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    generalStatus = generalStatusAdapter.fromJson(reader)
                    // Example: -1 (all ones) becomes -2. Reading general_status as JSON null also
                    // clears the bit, so an explicit null reaches the object instead of the
                    // default.
                    mask0 = mask0 and 1.inv()
                }
                // A JSON null for any property other than general_status is rejected, and the
                // error names both the property and the JSON key.
                1 -> {
                    orderDate = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("orderDate", "orderDate", reader)
                }
                2 -> {
                    orderId = intAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("orderId", "orderId", reader)
                }
                3 -> {
                    cancellation = velnoTroPriceAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("cancellation", "cancellation", reader)
                }
                4 -> {
                    participation = velnoTroPriceAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("participation", "participation", reader)
                }
                5 -> {
                    orderType = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("orderType", "orderType", reader)
                }
                6 -> {
                    agreementNumber = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("agreementNumber", "agreementNumber", reader)
                }
                7 -> {
                    caVotingDetails =
                        caVotingDetailsListAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("caVotingDetails", "caVotingDetails", reader)
                }
                8 -> {
                    timeHappened =
                        doubleAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("timeHappened", "time_happened", reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value, including nested content, are skipped to keep the
                    // reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means general_status was read. A payload without it keeps -1 and takes the reflective
        // path. On either path, a required property still null here never appeared, and
        // missingProperty throws, for example naming timeHappened and time_happened.
        if (mask0 == -2) {
            return OrderRs(
                generalStatus = generalStatus,
                orderDate = orderDate ?: throw Util.missingProperty("orderDate", "orderDate", reader),
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                cancellation = cancellation ?: throw Util.missingProperty("cancellation", "cancellation", reader),
                participation = participation ?: throw Util
                    .missingProperty("participation", "participation", reader),
                orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
                agreementNumber = agreementNumber ?: throw Util
                    .missingProperty("agreementNumber", "agreementNumber", reader),
                caVotingDetails = caVotingDetails ?: throw Util
                    .missingProperty("caVotingDetails", "caVotingDetails", reader),
                timeHappened = timeHappened ?: throw Util
                    .missingProperty("timeHappened", "time_happened", reader)
            )
        } else {
            // general_status was absent: the synthetic constructor applies its default value
            val localConstructor: Constructor<OrderRs> = this.constructorRef ?: OrderRs::class.java
                .getDeclaredConstructor(String::class.java, String::class.java,
                    kotlin.Int::class.javaPrimitiveType, VelnoTroPrice::class.java,
                    VelnoTroPrice::class.java, String::class.java, String::class.java,
                    List::class.java, kotlin.Double::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The arguments follow the parameter list looked up above: the nine properties, then
            // mask0, whose bit 0 tells the constructor to use the default for generalStatus, and
            // null for the marker parameter.
            return localConstructor.newInstance(
                generalStatus,
                orderDate ?: throw Util.missingProperty("orderDate", "orderDate", reader),
                orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                cancellation ?: throw Util.missingProperty("cancellation", "cancellation", reader),
                participation ?: throw Util
                    .missingProperty("participation", "participation", reader),
                orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
                agreementNumber ?: throw Util
                    .missingProperty("agreementNumber", "agreementNumber", reader),
                caVotingDetails ?: throw Util
                    .missingProperty("caVotingDetails", "caVotingDetails", reader),
                timeHappened ?: throw Util
                    .missingProperty("timeHappened", "time_happened", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderRs?) {
        if (value == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are the same ones fromJson reads, so the output can be parsed back by this
        // adapter.
        writer.beginObject()
        writer.name("general_status")
        // generalStatus may be null. Whether its key then appears depends on the writer's
        // serializeNulls setting.
        generalStatusAdapter.toJson(writer, value.generalStatus)
        writer.name("orderDate")
        stringAdapter.toJson(writer, value.orderDate)
        writer.name("orderId")
        intAdapter.toJson(writer, value.orderId)
        writer.name("cancellation")
        velnoTroPriceAdapter.toJson(writer, value.cancellation)
        writer.name("participation")
        velnoTroPriceAdapter.toJson(writer, value.participation)
        writer.name("orderType")
        stringAdapter.toJson(writer, value.orderType)
        writer.name("agreementNumber")
        stringAdapter.toJson(writer, value.agreementNumber)
        writer.name("caVotingDetails")
        caVotingDetailsListAdapter.toJson(writer, value.caVotingDetails)
        writer.name("time_happened")
        doubleAdapter.toJson(writer, value.timeHappened)
        writer.endObject()
    }
}
