package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2

internal class TransferFundsDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransferFundsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("agreementList",
        "agreementListRecpt", "currencyList", "rsTm")
    /**
     * Both agreement lists use this adapter because they share the element type Agreement.
     */
    private val agreementListAdapter: JsonAdapter<List<Agreement>> =
        moshi.adapter(n_2.d(List::class.java, Agreement::class.java),
        emptySet(), "agreementList")
    private val currencyListAdapter: JsonAdapter<List<CurrencyData>> =
        moshi.adapter(n_2.d(List::class.java, CurrencyData::class.java),
        emptySet(), "currencyList")
    private val rsTmAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rsTm")
    override fun fromJson(reader: JsonReader): TransferFundsData {
        reader.b()
        var agreementList: List<Agreement>? = null
        var agreementListRcpt: List<Agreement>? = null
        var currencyList: List<CurrencyData>? = null
        var rsTm: String? = null
        while (reader.hasNext()) {
            when (reader.A(options)) {
                -1 -> {
                    reader.C()
                    reader.j()
                }
                // An explicit null on any key throws at once. Case numbers follow the order of
                // options.
                0 -> agreementList = agreementListAdapter.fromJson(reader) ?:
                        throw c_2.n("agreementList", "agreementList", reader)
                // The error gives the property name agreementListRcpt first and the JSON key
                // agreementListRecpt second, and the two are spelled differently.
                1 -> agreementListRcpt = agreementListAdapter.fromJson(reader) ?:
                        throw c_2.n("agreementListRcpt", "agreementListRecpt", reader)
                2 -> currencyList = currencyListAdapter.fromJson(reader) ?:
                        throw c_2.n("currencyList", "currencyList", reader)
                3 -> rsTm = rsTmAdapter.fromJson(reader) ?:
                        throw c_2.n("rsTm", "rsTm", reader)
            }
        }
        reader.d()
        // All four keys are required, and one never seen throws after the object ends. Empty lists
        // are accepted, and a repeated key keeps its last value.
        return TransferFundsData(
            agreementList = agreementList ?:
                    throw c_2.h("agreementList", "agreementList", reader),
            agreementListRcpt = agreementListRcpt ?:
                    throw c_2.h("agreementListRcpt", "agreementListRecpt", reader),
            currencyList = currencyList ?:
                    throw c_2.h("currencyList", "currencyList", reader),
            rsTm = rsTm ?: throw c_2.h("rsTm", "rsTm", reader)
        )
    }
    override fun toJson(writer: l_2, value_: TransferFundsData?) {
        if (value_ == null) {
            // Writing a null TransferFundsData throws, so wrap the adapter in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("agreementList")
        agreementListAdapter.toJson(writer, value_.agreementList)
        // This writes the JSON spelling, so the output reads back through options.
        writer.u("agreementListRecpt")
        agreementListAdapter.toJson(writer, value_.agreementListRcpt)
        writer.u("currencyList")
        currencyListAdapter.toJson(writer, value_.currencyList)
        writer.u("rsTm")
        rsTmAdapter.toJson(writer, value_.rsTm)
        writer.r()
    }
    public override fun toString(): String = ListHashHelper.text(39,
        "GeneratedJsonAdapter(TransferFundsData)")
}
