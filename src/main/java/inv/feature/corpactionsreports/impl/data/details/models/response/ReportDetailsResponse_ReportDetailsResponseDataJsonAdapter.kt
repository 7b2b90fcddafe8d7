/*
 * Converts the report order payload to and from JSON, delegating strings, price, depository
 * security, report period and the boolean flag to adapters obtained from the Moshi instance.
 * fromJson walks the object once, storing each known key into a local, failing at once on an
 * explicit null for any required property, and clearing one mask bit per optional key it sees.
 * After the object closes, the mask chooses between the primary constructor, used only when all
 * six optional keys were present, and the reflective defaults constructor, which lets absent
 * optional properties take their declared null defaults. toJson writes every property back under
 * its JSON key.
 */
package inv.feature.corpactionsreports.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import com.squareup.moshi.internal.Util

internal class ReportDetailsResponse_ReportDetailsResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReportDetailsResponse.ReportDetailsResponseData>() {
    /**
     * Position in this list is the index selectName returns and the when in fromJson matches, so 0
     * is orderId and 14 is ecmId; a new key has to be added here, in the when, in the mask
     * constant and in the reflective constructor signature together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderId", "orderStatusCode", "declineReason",
        "depoReportTypeCode", "brokContractNum", "depoReportCost", "isin",
        "displayInstrumentName", "depoAccId", "depoAccType", "depoSec",
        "reportPeriod", "orderLetter", "postAddress", "ecmId"
    )

    /**
     * Shared by the six required strings: orderId, orderStatusCode, reportType, brokContractNum,
     * depoAccId and depoAccType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * Shared by the five optional strings: declineReason, isin, instrumentName, postAddress and
     * ecmId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "declineReason")

    private val priceAdapter: JsonAdapter<VelnoTroPrice> =
        moshi.adapter(VelnoTroPrice::class.java, emptySet(), "reportPrice")

    private val depoSecAdapter: JsonAdapter<DepoSec?> = moshi.adapter(DepoSec::class.java, emptySet(), "depoSec")

    private val reportPeriodAdapter: JsonAdapter<ReportPeriod> =
        moshi.adapter(ReportPeriod::class.java, emptySet(), "reportPeriod")

    /**
     * Primitive boolean type; fromJson still holds the result in a Boolean? local so that an
     * absent orderLetter shows up as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isOrderLetter")

    /**
     * Looked up by reflection on the first call that needs defaults, then reused; volatile makes
     * it visible to other threads, and a race on the first lookup only stores the same constructor
     * twice.
     */
    @Volatile
    private var constructorCache: Constructor<ReportDetailsResponse.ReportDetailsResponseData>? = null

    override fun fromJson(reader: JsonReader): ReportDetailsResponse.ReportDetailsResponseData {
        // A cleared bit marks an optional property that was present in the JSON
        var maskBits = -1
        var flag: Boolean

        var orderId: String? = null
        var orderStatusCode: String? = null
        var declineReason: String? = null
        var reportType: String? = null
        var brokContractNum: String? = null
        var reportPrice: VelnoTroPrice? = null
        var isin: String? = null
        var instrumentName: String? = null
        var depoAccId: String? = null
        var depoAccType: String? = null
        var depoSec: DepoSec? = null
        var reportPeriod: ReportPeriod? = null
        var isOrderLetter: Boolean? = null
        var postAddress: String? = null
        var ecmId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are skipped together with their values, so extra
                    // keys do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    flag = orderId == null
                    // An explicit null for a required key throws unexpectedNull at once, naming
                    // the Kotlin property first and the JSON key second; required keys clear no
                    // mask bit.
                    if (flag) throw Util.unexpectedNull("orderId", "orderId", reader)
                }

                1 -> {
                    orderStatusCode = stringAdapter.fromJson(reader)
                    flag = orderStatusCode == null
                    if (flag) throw Util.unexpectedNull("orderStatusCode", "orderStatusCode", reader)
                }

                2 -> {
                    declineReason = nullableStringAdapter.fromJson(reader)
                    // Bit 2 matches declineReason's parameter position; it is cleared even when
                    // the JSON value is null, which then passes null explicitly instead of taking
                    // the default.
                    maskBits = maskBits and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    reportType = stringAdapter.fromJson(reader)
                    flag = reportType == null
                    // Here the property name reportType and the JSON key depoReportTypeCode
                    // differ, and the error carries both.
                    if (flag) throw Util.unexpectedNull("reportType", "depoReportTypeCode", reader)
                }

                4 -> {
                    brokContractNum = stringAdapter.fromJson(reader)
                    flag = brokContractNum == null
                    if (flag) throw Util.unexpectedNull("brokContractNum", "brokContractNum", reader)
                }

                5 -> {
                    reportPrice = priceAdapter.fromJson(reader)
                    flag = reportPrice == null
                    if (flag) throw Util.unexpectedNull("reportPrice", "depoReportCost", reader)
                }

                6 -> {
                    isin = nullableStringAdapter.fromJson(reader)
                    // Bits 6 and 7 match the positions of isin and instrumentName in the parameter
                    // list.
                    maskBits = maskBits and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    instrumentName = nullableStringAdapter.fromJson(reader)
                    maskBits = maskBits and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    depoAccId = stringAdapter.fromJson(reader)
                    flag = depoAccId == null
                    if (flag) throw Util.unexpectedNull("depoAccId", "depoAccId", reader)
                }

                9 -> {
                    depoAccType = stringAdapter.fromJson(reader)
                    flag = depoAccType == null
                    if (flag) throw Util.unexpectedNull("depoAccType", "depoAccType", reader)
                }

                10 -> {
                    depoSec = depoSecAdapter.fromJson(reader)
                    // Bit 10 is depoSec; bits 13 and 14 below are postAddress and ecmId, again
                    // equal to their parameter positions.
                    maskBits = maskBits and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    reportPeriod = reportPeriodAdapter.fromJson(reader)
                    flag = reportPeriod == null
                    if (flag) throw Util.unexpectedNull("reportPeriod", "reportPeriod", reader)
                }

                12 -> {
                    isOrderLetter = booleanAdapter.fromJson(reader)
                    flag = isOrderLetter == null
                    if (flag) throw Util.unexpectedNull("isOrderLetter", "orderLetter", reader)
                }

                13 -> {
                    postAddress = nullableStringAdapter.fromJson(reader)
                    maskBits = maskBits and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    ecmId = nullableStringAdapter.fromJson(reader)
                    maskBits = maskBits and 0xFFFFBFFF.toInt()
                }
            }
        }

        reader.endObject()

        // Clearing bits 2, 6, 7, 10, 13 and 14 from all ones removes 0x64C4 and leaves 0xFFFF9B3B,
        // so this branch needs every optional key present; missing only isin and ecmId would leave
        // 0xFFFFDB7B and take the else branch.
        val result = if (maskBits == 0xFFFF9B3B.toInt()) {
            // The mask tracks only optional keys, so required ones can still be absent here; they
            // are checked in declaration order and the first missing one is reported.
            flag = orderId == null
            if (flag) throw Util.missingProperty("orderId", "orderId", reader)
            flag = orderStatusCode == null
            if (flag) throw Util.missingProperty("orderStatusCode", "orderStatusCode", reader)
            flag = reportType == null
            if (flag) throw Util.missingProperty("reportType", "depoReportTypeCode", reader)
            flag = brokContractNum == null
            if (flag) throw Util.missingProperty("brokContractNum", "brokContractNum", reader)
            flag = reportPrice == null
            if (flag) throw Util.missingProperty("reportPrice", "depoReportCost", reader)
            flag = depoAccId == null
            if (flag) throw Util.missingProperty("depoAccId", "depoAccId", reader)
            flag = depoAccType == null
            if (flag) throw Util.missingProperty("depoAccType", "depoAccType", reader)
            flag = reportPeriod == null
            if (flag) throw Util.missingProperty("reportPeriod", "reportPeriod", reader)
            flag = isOrderLetter == null
            if (flag) throw Util.missingProperty("isOrderLetter", "orderLetter", reader)
            // Every required local has passed a null check above, so none of the !! operators here
            // can throw.
            ReportDetailsResponse.ReportDetailsResponseData(
                orderId!!,
                orderStatusCode!!,
                declineReason,
                reportType!!,
                brokContractNum!!,
                reportPrice!!,
                isin,
                instrumentName,
                depoAccId!!,
                depoAccType!!,
                depoSec,
                reportPeriod!!,
                isOrderLetter!!,
                postAddress,
                ecmId
            )
        } else {
            // Missing optional properties are filled in by the synthetic defaults constructor
            var constructor = constructorCache
            if (constructor == null) {
                // The signature is the Kotlin defaults constructor: the fifteen declared parameter
                // types, an Int mask and the marker type; Boolean.TYPE must match isOrderLetter's
                // non-null Boolean, or getDeclaredConstructor throws NoSuchMethodException.
                constructor = ReportDetailsResponse.ReportDetailsResponseData::class
                    .java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        VelnoTroPrice::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        DepoSec::class.java,
                        ReportPeriod::class.java,
                        java.lang.Boolean.TYPE,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { constructorCache = it }
            }

            // Seventeen slots: fifteen properties, the mask at index 15 and the marker at index
            // 16.
            val args = arrayOfNulls<Any>(17)
            flag = orderId == null
            // Required values go through the same missing checks as the direct branch, so both
            // branches throw in the same order with the same messages.
            if (flag) throw Util.missingProperty("orderId", "orderId", reader)
            else args[0] = orderId
            flag = orderStatusCode == null
            if (flag) throw Util.missingProperty("orderStatusCode", "orderStatusCode", reader)
            else args[1] = orderStatusCode
            args[2] = declineReason
            flag = reportType == null
            if (flag) throw Util.missingProperty("reportType", "depoReportTypeCode", reader)
            else args[3] = reportType
            flag = brokContractNum == null
            if (flag) throw Util.missingProperty("brokContractNum", "brokContractNum", reader)
            else args[4] = brokContractNum
            flag = reportPrice == null
            if (flag) throw Util.missingProperty("reportPrice", "depoReportCost", reader)
            else args[5] = reportPrice
            // Optional values are copied as read; when a key was absent the null here is ignored
            // because its mask bit is still set.
            args[6] = isin
            args[7] = instrumentName
            flag = depoAccId == null
            if (flag) throw Util.missingProperty("depoAccId", "depoAccId", reader)
            else args[8] = depoAccId
            flag = depoAccType == null
            if (flag) throw Util.missingProperty("depoAccType", "depoAccType", reader)
            else args[9] = depoAccType
            args[10] = depoSec
            flag = reportPeriod == null
            if (flag) throw Util.missingProperty("reportPeriod", "reportPeriod", reader)
            else args[11] = reportPeriod
            // The boxed Boolean stored at index 12 is unboxed by reflection into the primitive
            // parameter.
            flag = isOrderLetter == null
            if (flag) throw Util.missingProperty("isOrderLetter", "orderLetter", reader)
            else args[12] = isOrderLetter
            args[13] = postAddress
            args[14] = ecmId
            // Set bits select defaulted parameters; bits for required parameters and above bit 14
            // also stay set, but the defaults constructor only checks positions that declare a
            // default.
            args[15] = maskBits
            // The marker argument only makes the synthetic signature distinct and is passed as
            // null.
            args[16] = null
            constructor!!.newInstance(*args)
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: ReportDetailsResponse.ReportDetailsResponseData?) {
        // Only a null root value is rejected here; null optional properties are written through
        // nullableStringAdapter and depoSecAdapter.
        val requireNotNull = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in declaration order under their JSON names, such as depoReportTypeCode
        // for reportType and orderLetter for isOrderLetter, so fromJson can read the output back.
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, requireNotNull.orderId)
        writer.name("orderStatusCode")
        stringAdapter.toJson(writer, requireNotNull.orderStatusCode)
        writer.name("declineReason")
        nullableStringAdapter.toJson(writer, requireNotNull.declineReason)
        writer.name("depoReportTypeCode")
        stringAdapter.toJson(writer, requireNotNull.reportType)
        writer.name("brokContractNum")
        stringAdapter.toJson(writer, requireNotNull.brokContractNum)
        writer.name("depoReportCost")
        priceAdapter.toJson(writer, requireNotNull.reportPrice)
        writer.name("isin")
        nullableStringAdapter.toJson(writer, requireNotNull.isin)
        writer.name("displayInstrumentName")
        nullableStringAdapter.toJson(writer, requireNotNull.instrumentName)
        writer.name("depoAccId")
        stringAdapter.toJson(writer, requireNotNull.depoAccId)
        writer.name("depoAccType")
        stringAdapter.toJson(writer, requireNotNull.depoAccType)
        writer.name("depoSec")
        depoSecAdapter.toJson(writer, requireNotNull.depoSec)
        writer.name("reportPeriod")
        reportPeriodAdapter.toJson(writer, requireNotNull.reportPeriod)
        writer.name("orderLetter")
        booleanAdapter.toJson(writer, requireNotNull.isOrderLetter)
        writer.name("postAddress")
        nullableStringAdapter.toJson(writer, requireNotNull.postAddress)
        writer.name("ecmId")
        nullableStringAdapter.toJson(writer, requireNotNull.ecmId)
        writer.endObject()
    }

    override fun toString(): String {
        // 69 is the character count of the label that follows.
        return ListHashHelper.buildString(69, "GeneratedJsonAdapter(ReportDetailsResponse.ReportDetailsResponseData)")
    }
}
