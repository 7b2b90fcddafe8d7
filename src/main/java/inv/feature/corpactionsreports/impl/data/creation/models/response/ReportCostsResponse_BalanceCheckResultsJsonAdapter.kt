/*
 * Converts BalanceCheckResults to and from a JSON object with two required keys: accountNumber as
 * a string and checkResult as a boolean. fromJson accepts the keys in any order and ignores
 * unknown ones. It throws if either key is absent or null. toJson writes both keys back,
 * accountNumber first.
 */
package inv.feature.corpactionsreports.impl.data.creation.models.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportCostsResponse.BalanceCheckResults

internal class ReportCostsResponse_BalanceCheckResultsJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceCheckResults>() {
    private val options: Options
    private val stringAdapter: JsonAdapter<String>
    /**
     * Boolean::class.java names the primitive boolean type, so moshi supplies its adapter for
     * primitive booleans.
     */
    private val booleanAdapter: JsonAdapter<Boolean>

    override fun fromJson(reader: JsonReader): BalanceCheckResults {
        reader.beginObject()
        var accountNumber: String? = null
        var checkResult: Boolean? = null
        while (reader.hasNext()) {
            // Key order in the JSON does not matter, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                    if (accountNumber == null) {
                        throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
                    }
                }
                1 -> {
                    checkResult = booleanAdapter.fromJson(reader)
                    if (checkResult == null) {
                        throw Util.unexpectedNull("checkResult", "checkResult", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"accountNumber":"1"} ends here with checkResult still null and throws
        // missingProperty for checkResult. A string such as "true" for checkResult is not a JSON
        // boolean, so the boolean adapter rejects it before this point.
        if (accountNumber == null) {
            throw Util.missingProperty("accountNumber", "accountNumber", reader)
        }
        if (checkResult == null) {
            throw Util.missingProperty("checkResult", "checkResult", reader)
        }
        return BalanceCheckResults(accountNumber, checkResult)
    }

    /**
     * A null value throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, balanceCheckResults: BalanceCheckResults?) {
        if (balanceCheckResults == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumber")
        stringAdapter.toJson(writer, balanceCheckResults.accountNumber)
        writer.name("checkResult")
        booleanAdapter.toJson(writer, balanceCheckResults.checkResult)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(61, "GeneratedJsonAdapter(ReportCostsResponse.BalanceCheckResults)")
    }

    init {
        options = Options.of("accountNumber", "checkResult")
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "accountNumber")
        val emptySet2 = emptySet<Annotation>()
        booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet2, "checkResult")
    }
}
