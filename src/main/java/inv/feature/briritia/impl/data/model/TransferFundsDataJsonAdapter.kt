/*
 * Converts TransferFundsData to and from JSON with Moshi. Reading matches the four keys in any
 * order, skips unknown keys and requires every property. A JSON null fails at once, and a missing
 * key fails after the object closes. Both agreement lists share one List<Agreement> adapter, which
 * in turn relies on whatever adapter the Moshi instance holds for Agreement.
 */
package inv.feature.briritia.impl.data.model

import inv.feature.nontrade.impl.data.model.Agreement
import inv.feature.nontrade.impl.data.model.CurrencyData
import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TransferFundsDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransferFundsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("agreementList",
        "agreementListRecpt", "currencyList", "rsTm")
    /**
     * Built from a parameterized List<Agreement> type so that Moshi can resolve the element
     * adapter. It is used for agreementList and for the agreementListRecpt key.
     */
    private val agreementListAdapter: JsonAdapter<List<Agreement>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Agreement::class.java),
        emptySet(), "agreementList")
    private val currencyListAdapter: JsonAdapter<List<CurrencyData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CurrencyData::class.java),
        emptySet(), "currencyList")
    private val rsTmAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rsTm")
    override fun fromJson(reader: JsonReader): TransferFundsData {
        reader.beginObject()
        var agreementList: List<Agreement>? = null
        var agreementListRcpt: List<Agreement>? = null
        var currencyList: List<CurrencyData>? = null
        var rsTm: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty list passes these checks; only a JSON null or an absent key is
                // rejected.
                0 -> agreementList = agreementListAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("agreementList", "agreementList", reader)
                // Errors name the Kotlin property agreementListRcpt and the JSON key
                // agreementListRecpt, which are spelled differently.
                1 -> agreementListRcpt = agreementListAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("agreementListRcpt", "agreementListRecpt", reader)
                2 -> currencyList = currencyListAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("currencyList", "currencyList", reader)
                3 -> rsTm = rsTmAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rsTm", "rsTm", reader)
            }
        }
        reader.endObject()
        // For example, {"agreementList":[],"agreementListRecpt":[],"currencyList":[]} has no rsTm,
        // so construction stops with Util.missingProperty for rsTm.
        return TransferFundsData(
            agreementList = agreementList ?:
                    throw Util.missingProperty("agreementList", "agreementList", reader),
            agreementListRcpt = agreementListRcpt ?:
                    throw Util.missingProperty("agreementListRcpt", "agreementListRecpt", reader),
            currencyList = currencyList ?:
                    throw Util.missingProperty("currencyList", "currencyList", reader),
            rsTm = rsTm ?: throw Util.missingProperty("rsTm", "rsTm", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value_: TransferFundsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is non-null, so all four keys are written with real values.
        writer.beginObject()
        writer.name("agreementList")
        agreementListAdapter.toJson(writer, value_.agreementList)
        // Written under the JSON key agreementListRecpt so that the output round-trips through
        // fromJson.
        writer.name("agreementListRecpt")
        agreementListAdapter.toJson(writer, value_.agreementListRcpt)
        writer.name("currencyList")
        currencyListAdapter.toJson(writer, value_.currencyList)
        writer.name("rsTm")
        rsTmAdapter.toJson(writer, value_.rsTm)
        writer.endObject()
    }
    public override fun toString(): String = ListHashHelper.buildString(39,
        "GeneratedJsonAdapter(TransferFundsData)")
}
