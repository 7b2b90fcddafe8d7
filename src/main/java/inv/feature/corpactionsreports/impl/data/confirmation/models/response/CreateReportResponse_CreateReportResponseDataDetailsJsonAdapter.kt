/*
 * Converts CreateReportResponseDataDetails to and from JSON with Moshi. fromJson reads the ten
 * known keys in any order, skips the rest, and rejects explicit nulls for the five non-null fields
 * at once; absent required fields fail only after the object is closed. A bit mask tracks which of
 * the five optional fields appeared, and it picks either the plain constructor or a reflectively
 * found defaults constructor cached in constructorRef. toJson writes every key in declaration
 * order.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class CreateReportResponse_CreateReportResponseDataDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateReportResponse.CreateReportResponseDataDetails>() {
    /**
     * Order matters here: selectName returns positions 0 to 9 in this list, and those numbers
     * serve both as the when cases and as the constructor parameter indices that the mask bits
     * refer to.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "depoReportTypeCode",
            "brokContractNum",
            "isin",
            "displayInstrumentName",
            "depoAccId",
            "depoAccType",
            "depoSec",
            "reportPeriod",
            "orderLetter",
            "postAddress",
        )

    /**
     * One String adapter serves the three required string fields reportType, brokContractNum and
     * depoAccId; their null checks happen in fromJson rather than in the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reportType")

    /**
     * Serves the four optional string fields isin, instrumentName, depoAccType and postAddress,
     * whose nulls pass through unchanged.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "isin")

    private val depoSecAdapter: JsonAdapter<DepoSec?> = moshi.adapter(DepoSec::class.java, emptySet(), "depoSec")

    private val reportPeriodAdapter: JsonAdapter<ReportPeriod> =
        moshi.adapter(ReportPeriod::class.java, emptySet(), "reportPeriod")

    /**
     * isOrderLetter is a primitive boolean in the defaults constructor signature, so a null must
     * not reach it; fromJson checks the value right after reading it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isOrderLetter")

    override fun toString(): String = "GeneratedJsonAdapter(CreateReportResponse.CreateReportResponseDataDetails)"

    override fun fromJson(reader: JsonReader): CreateReportResponse.CreateReportResponseDataDetails {
        var reportType: String? = null
        var brokContractNum: String? = null
        var isin: String? = null
        var instrumentName: String? = null
        var depoAccId: String? = null
        var depoAccType: String? = null
        var depoSec: DepoSec? = null
        var reportPeriod: ReportPeriod? = null
        var isOrderLetter: Boolean? = null
        var postAddress: String? = null
        // All bits are set at first. Reading isin, instrumentName, depoAccType, depoSec or
        // postAddress clears bit 2, 3, 5, 6 or 9, the parameter positions that have defaults. Bits
        // for required fields stay set, and the defaults constructor ignores them because those
        // parameters have no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws unexpectedNull naming both the Kotlin property and
                    // the JSON key, which differ for this field.
                    reportType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "reportType",
                                "depoReportTypeCode",
                                reader,
                            )
                }
                1 -> {
                    brokContractNum =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "brokContractNum",
                                "brokContractNum",
                                reader,
                            )
                }
                2 -> {
                    isin = nullableStringAdapter.fromJson(reader)
                    // An explicit null still clears the bit, so null is passed as given, which
                    // matches the default of null.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    instrumentName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    depoAccId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("depoAccId", "depoAccId", reader)
                }
                5 -> {
                    depoAccType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    depoSec = depoSecAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    reportPeriod =
                        reportPeriodAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "reportPeriod",
                                "reportPeriod",
                                reader,
                            )
                }
                8 -> {
                    // A null from the boolean adapter is rejected, so the later primitive
                    // parameter always receives a real value.
                    isOrderLetter = booleanAdapter.fromJson(reader)
                    if (isOrderLetter == null) {
                        throw Util.unexpectedNull("isOrderLetter", "orderLetter", reader)
                    }
                }
                9 -> {
                    postAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 2, 3, 5, 6 and 9 removes 4 + 8 + 32 + 64 + 512 = 620 (0x26C) from -1,
        // leaving 0xFFFFFD93; any missing optional key leaves a bit set and takes the else branch.
        if (mask0 == 0xFF_FF_FD_93.toInt()) {
            // Every parameter with a default value was read; call the constructor directly.
            return CreateReportResponse.CreateReportResponseDataDetails(
                reportType ?: throw Util.missingProperty("reportType", "depoReportTypeCode", reader),
                brokContractNum ?: throw Util.missingProperty("brokContractNum", "brokContractNum", reader),
                isin,
                instrumentName,
                depoAccId ?: throw Util.missingProperty("depoAccId", "depoAccId", reader),
                depoAccType,
                depoSec,
                reportPeriod ?: throw Util.missingProperty("reportPeriod", "reportPeriod", reader),
                isOrderLetter ?: throw Util.missingProperty("isOrderLetter", "orderLetter", reader),
                postAddress,
            )
        } else {
            // Reflectively invoke the defaults constructor, as at least one parameter with a default value is missing.
            val localConstructor: Constructor<CreateReportResponse.CreateReportResponseDataDetails> =
                this.constructorRef ?: CreateReportResponse.CreateReportResponseDataDetails::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    DepoSec::class.java,
                    ReportPeriod::class.java,
                    kotlin.Boolean::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // The volatile cache means the reflective lookup usually runs once per
                    // adapter; concurrent first calls may each look it up, and the last write wins
                    // with an equal constructor.
                    this.constructorRef = it
                }
            // Arguments follow the declared order, then the mask telling the constructor which
            // defaults to apply, then a null marker; required fields are still null-checked here,
            // so an absent depoAccId, for example, throws missingProperty.
            return localConstructor.newInstance(
                reportType ?: throw Util.missingProperty("reportType", "depoReportTypeCode", reader),
                brokContractNum ?: throw Util.missingProperty("brokContractNum", "brokContractNum", reader),
                isin,
                instrumentName,
                depoAccId ?: throw Util.missingProperty("depoAccId", "depoAccId", reader),
                depoAccType,
                depoSec,
                reportPeriod ?: throw Util.missingProperty("reportPeriod", "reportPeriod", reader),
                isOrderLetter ?: throw Util.missingProperty("isOrderLetter", "orderLetter", reader),
                postAddress,
                mask0,
                /* DefaultConstructorMarker = */ null,
            )
        }
    }

    /**
     * Writes the ten keys in options order using the JSON names rather than the property names,
     * such as orderLetter for isOrderLetter.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: CreateReportResponse.CreateReportResponseDataDetails?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("depoReportTypeCode")
        this.stringAdapter.toJson(writer, value_.reportType)
        writer.name("brokContractNum")
        this.stringAdapter.toJson(writer, value_.brokContractNum)
        writer.name("isin")
        this.nullableStringAdapter.toJson(writer, value_.isin)
        writer.name("displayInstrumentName")
        this.nullableStringAdapter.toJson(writer, value_.instrumentName)
        writer.name("depoAccId")
        this.stringAdapter.toJson(writer, value_.depoAccId)
        writer.name("depoAccType")
        this.nullableStringAdapter.toJson(writer, value_.depoAccType)
        writer.name("depoSec")
        this.depoSecAdapter.toJson(writer, value_.depoSec)
        writer.name("reportPeriod")
        this.reportPeriodAdapter.toJson(writer, value_.reportPeriod)
        writer.name("orderLetter")
        this.booleanAdapter.toJson(writer, value_.isOrderLetter)
        writer.name("postAddress")
        this.nullableStringAdapter.toJson(writer, value_.postAddress)
        writer.endObject()
    }

    /**
     * Set lazily by the first fromJson call that finds an optional key missing; volatile so other
     * threads see the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CreateReportResponse.CreateReportResponseDataDetails>? = null
}
