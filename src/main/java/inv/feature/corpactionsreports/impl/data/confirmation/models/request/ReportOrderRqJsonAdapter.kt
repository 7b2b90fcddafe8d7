/*
 * Converts ReportOrderRq to and from JSON with Moshi, using one per-type adapter for each field,
 * each obtained from the Moshi instance when the adapter is built. Reading walks the object key by
 * key, matches names against a fixed option list, and records in a bitmask which of the two
 * defaultable fields appeared. If both appeared it calls the primary constructor. Otherwise it
 * calls the Kotlin default-argument constructor, found by reflection and cached, so an absent isin
 * or depoSec takes its declared default. Writing emits all seven keys in a fixed order.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportOrderRqJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReportOrderRq>() {
    /**
     * selectName returns a position in this list, and the when branches in fromJson are keyed by
     * those positions, so inserting a name here shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "simpleSignatureTime", "depoReportTypeCode", "isin", "depoAccId", "depoSec",
        "reportPeriod", "orderLetter"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "simpleSignatureTime"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "isin"
    )

    private val depoSecAdapter: JsonAdapter<DepoSec?> = moshi.adapter(
        DepoSec::class.java,
        emptySet(), "depoSec"
    )

    private val reportPeriodAdapter: JsonAdapter<ReportPeriod> = moshi.adapter(
        ReportPeriod::class.java,
        emptySet(), "reportPeriod"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isOrderLetter"
    )

    @Volatile
    private var constructorCache: Constructor<ReportOrderRq>? = null

    override fun fromJson(reader: JsonReader): ReportOrderRq {
        var simpleSignatureTime: String? = null
        var reportType: String? = null
        var isin: String? = null
        var depoAccId: String? = null
        var depoSec: DepoSec? = null
        var reportPeriod: ReportPeriod? = null
        var isOrderLetter: Boolean? = null
        // All bits start set, meaning every defaultable parameter uses its default; reading isin
        // clears bit 2 (value 4) and reading depoSec clears bit 4 (value 16), matching their
        // parameter positions.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, so extra fields in
            // the payload are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required field fails here, while an absent key
                    // is only caught after the loop as a missing property.
                    simpleSignatureTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "simpleSignatureTime",
                            "simpleSignatureTime",
                            reader
                        )
                }

                1 -> {
                    reportType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reportType", "depoReportTypeCode", reader)
                }

                2 -> {
                    // Null is accepted and still counts as present, so the bit is cleared even
                    // when the value is null.
                    isin = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    depoAccId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("depoAccId", "depoAccId", reader)
                }

                4 -> {
                    depoSec = depoSecAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    reportPeriod = reportPeriodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reportPeriod", "reportPeriod", reader)
                }

                6 -> {
                    isOrderLetter = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isOrderLetter", "orderLetter", reader)
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor is enough.
        if (mask == -21) {
            // Required fields are still checked on this path, so a missing key throws with both
            // the Kotlin property name and the JSON key.
            if (simpleSignatureTime == null) {
                throw Util.missingProperty("simpleSignatureTime", "simpleSignatureTime", reader)
            }
            if (reportType == null) {
                throw Util.missingProperty("reportType", "depoReportTypeCode", reader)
            }
            if (depoAccId == null) {
                throw Util.missingProperty("depoAccId", "depoAccId", reader)
            }
            if (reportPeriod == null) {
                throw Util.missingProperty("reportPeriod", "reportPeriod", reader)
            }
            if (isOrderLetter == null) {
                throw Util.missingProperty("isOrderLetter", "orderLetter", reader)
            }
            return ReportOrderRq(
                simpleSignatureTime = simpleSignatureTime,
                reportType = reportType,
                isin = isin,
                depoAccId = depoAccId,
                depoSec = depoSec,
                reportPeriod = reportPeriod,
                isOrderLetter = isOrderLetter
            )
        } else {
            // The volatile field is read once into a local; the reflective lookup below runs only
            // while the cache is empty.
            var localConstructor: Constructor<ReportOrderRq>? = this.constructorCache
            if (localConstructor == null) {
                // The parameter list mirrors the constructor Kotlin generates for default
                // arguments: the seven properties in declaration order, an Int bitmask of
                // parameters to default, then the marker type. Reordering the data class
                // properties requires changing this list.
                localConstructor = ReportOrderRq::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    DepoSec::class.java, ReportPeriod::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorCache = localConstructor
            }
            // Passing mask makes the constructor use the default for isin or depoSec wherever its
            // bit is still set; the trailing null fills the marker parameter.
            val result: ReportOrderRq = localConstructor.newInstance(
                simpleSignatureTime ?: throw Util.missingProperty(
                    "simpleSignatureTime",
                    "simpleSignatureTime",
                    reader
                ),
                reportType ?: throw Util.missingProperty("reportType", "depoReportTypeCode", reader),
                isin,
                depoAccId ?: throw Util.missingProperty("depoAccId", "depoAccId", reader),
                depoSec, reportPeriod
                    ?: throw Util.missingProperty("reportPeriod", "reportPeriod", reader),
                isOrderLetter
                    ?: throw Util.missingProperty("isOrderLetter", "orderLetter", reader),
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: ReportOrderRq?) {
        // A null value is rejected rather than written; callers needing null support must wrap
        // this adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys use the JSON names rather than the Kotlin ones, so reportType is written as
        // depoReportTypeCode and isOrderLetter as orderLetter.
        writer.name("simpleSignatureTime")
        stringAdapter.toJson(writer, value.simpleSignatureTime)
        writer.name("depoReportTypeCode")
        stringAdapter.toJson(writer, value.reportType)
        writer.name("isin")
        nullableStringAdapter.toJson(writer, value.isin)
        writer.name("depoAccId")
        stringAdapter.toJson(writer, value.depoAccId)
        writer.name("depoSec")
        depoSecAdapter.toJson(writer, value.depoSec)
        writer.name("reportPeriod")
        reportPeriodAdapter.toJson(writer, value.reportPeriod)
        writer.name("orderLetter")
        booleanAdapter.toJson(writer, value.isOrderLetter)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 35 equals the length of the fixed label.
        return buildString(35) { append("GeneratedJsonAdapter(ReportOrderRq)") }
    }
}
