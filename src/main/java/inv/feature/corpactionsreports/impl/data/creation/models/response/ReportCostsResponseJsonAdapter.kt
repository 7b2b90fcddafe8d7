/*
 * Reads and writes ReportCostsResponse, where statusCode is required and the other three keys may
 * be absent or null. fromJson records in a bit mask which of the three defaulted keys it saw. If
 * it saw all three, it calls the plain constructor. Otherwise it calls the Kotlin synthetic
 * default-argument constructor, found by reflection, so that missing keys take their declared
 * defaults. That constructor is looked up once and cached in constructorRef.
 */
package inv.feature.corpactionsreports.impl.data.creation.models.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportCostsResponse.BalanceCheckResults
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportCostsResponse.ReportPrice

internal class ReportCostsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReportCostsResponse>() {
    private val options: Options
    private val intAdapter: JsonAdapter<Int>
    private val stringAdapter: JsonAdapter<String?>
    private val nullableReportPriceAdapter: JsonAdapter<ReportPrice?>
    private val nullableListOfBalanceCheckResultsAdapter: JsonAdapter<List<BalanceCheckResults>?>

    /**
     * Volatile makes a reference stored by one thread visible to other threads. If two threads
     * race, both look up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ReportCostsResponse>? = null

    override fun fromJson(reader: JsonReader): ReportCostsResponse {
        reader.beginObject()
        // The mask starts with every bit set. Bit 1 stands for statusDesc, bit 2 for reportPrice
        // and bit 3 for balanceCheckResults, matching their parameter positions. Bit 0 is never
        // cleared, because statusCode has no default and is checked separately.
        var i = -1
        var intValue: Int? = null
        var stringValue: String? = null
        var reportPrice: ReportPrice? = null
        var balanceCheckResults: List<BalanceCheckResults>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // statusCode is a primitive Int, so JSON null fails here instead of being
                    // stored.
                    intValue = intAdapter.fromJson(reader)
                    if (intValue == null) {
                        throw Util.unexpectedNull("statusCode", "statusCode", reader)
                    }
                }
                1 -> {
                    // statusDesc accepts JSON null without error. Reading the key, even as null,
                    // still clears its bit, so the value that was read is passed on instead of the
                    // default.
                    stringValue = stringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    reportPrice = nullableReportPriceAdapter.fromJson(reader)
                    i = i and 4.inv()
                }
                3 -> {
                    balanceCheckResults = nullableListOfBalanceCheckResultsAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit marks a defaulted parameter that was read; -15 means all of them were present.
        return if (i == -15) {
            if (intValue == null) {
                throw Util.missingProperty("statusCode", "statusCode", reader)
            }
            ReportCostsResponse(intValue, stringValue, reportPrice, balanceCheckResults)
        } else {
            // Otherwise call the synthetic constructor that fills in defaults from the mask.
            var constructorReportCostsResponse = constructorRef
            if (constructorReportCostsResponse == null) {
                constructorReportCostsResponse = ReportCostsResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, ReportPrice::class.java, MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructorReportCostsResponse
            }
            // For example, if only statusCode and statusDesc are present, i = -1 and ~2 = -3. Bits
            // 4 and 8 are still set, so reportPrice and balanceCheckResults take their defaults. A
            // missing statusCode throws before the call. The trailing null fills the
            // DefaultConstructorMarker parameter.
            val newInstance = constructorReportCostsResponse.newInstance(
                intValue ?: throw Util.missingProperty("statusCode", "statusCode", reader),
                stringValue,
                reportPrice,
                balanceCheckResults,
                i,
                null
            )
            newInstance
        }
    }

    /**
     * Writes all four keys in order. For optional fields that are null, the writer's
     * serializeNulls setting decides whether the key appears at all.
     */
    override fun toJson(writer: JsonWriter, reportCostsResponse: ReportCostsResponse?) {
        if (reportCostsResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, reportCostsResponse.statusCode)
        writer.name("statusDesc")
        stringAdapter.toJson(writer, reportCostsResponse.statusDesc)
        writer.name("reportPrice")
        nullableReportPriceAdapter.toJson(writer, reportCostsResponse.reportPrice)
        writer.name("balanceCheckResults")
        nullableListOfBalanceCheckResultsAdapter.toJson(writer, reportCostsResponse.balanceCheckResults)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(41, "GeneratedJsonAdapter(ReportCostsResponse)")
    }

    init {
        options = Options.of("statusCode", "statusDesc", "reportPrice", "balanceCheckResults")
        var emptySet: Set<Annotation> = emptySet()
        intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet, "statusCode")
        emptySet = emptySet()
        stringAdapter = moshi.adapter<String?>(String::class.java, emptySet, "statusDesc")
        emptySet = emptySet()
        val jsonAdapter: JsonAdapter<ReportPrice?> = moshi.adapter(ReportPrice::class.java, emptySet, "reportPrice")
        this.nullableReportPriceAdapter = jsonAdapter
        // The list adapter is held as nullable and its result is not null-checked, so a JSON null
        // array leaves balanceCheckResults null instead of failing.
        val type = Types.newParameterizedType(MutableList::class.java, BalanceCheckResults::class.java)
        emptySet = emptySet()
        this.nullableListOfBalanceCheckResultsAdapter = moshi.adapter(type, emptySet, "balanceCheckResults")
    }
}
