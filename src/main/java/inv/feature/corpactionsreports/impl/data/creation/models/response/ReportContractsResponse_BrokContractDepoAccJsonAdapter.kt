/*
 * Converts one BrokContractDepoAcc to and from a JSON object with four required keys: three
 * strings and a list of DepoAccSecInfo. fromJson reads the object key by key, matches each name
 * against options and keeps its value in a local. After the object ends, it checks that every key
 * arrived and then calls the constructor. toJson writes the same four keys in a fixed order. The
 * three string fields share one string adapter, and the list elements go through whatever adapter
 * moshi returns for DepoAccSecInfo.
 */
package inv.feature.corpactionsreports.impl.data.creation.models.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportContractsResponse.BrokContractDepoAcc
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportContractsResponse.DepoAccSecInfo
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class ReportContractsResponse_BrokContractDepoAccJsonAdapter(moshi: Moshi) : JsonAdapter<BrokContractDepoAcc>() {
    /**
     * Indices 0 to 3 follow the order of the names given in init, and the when branches in
     * fromJson depend on that order. Reordering the names means renumbering the branches.
     */
    private val options: Options
    private val stringAdapter: JsonAdapter<String>
    private val depoAccSecInfoAdapter: JsonAdapter<List<DepoAccSecInfo>>

    override fun fromJson(reader: JsonReader): BrokContractDepoAcc {
        reader.beginObject()
        var brokContractNum: String? = null
        var contractDisplayName: String? = null
        var depoAccSecInfo: List<DepoAccSecInfo>? = null
        var postAddress: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and that key and its whole value,
            // even a nested object, are discarded. So extra fields do not fail the parse. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brokContractNum = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once with unexpectedNull. An absent key
                    // is caught only after endObject, by missingProperty. Both stop the parse with
                    // an exception.
                    if (brokContractNum == null) {
                        throw Util.unexpectedNull("brokContractNum", "brokContractNum", reader)
                    }
                }
                1 -> {
                    contractDisplayName = stringAdapter.fromJson(reader)
                    if (contractDisplayName == null) {
                        throw Util.unexpectedNull("contractDisplayName", "contractDisplayName", reader)
                    }
                }
                2 -> {
                    depoAccSecInfo = depoAccSecInfoAdapter.fromJson(reader)
                    if (depoAccSecInfo == null) {
                        throw Util.unexpectedNull("depoAccSecInfo", "depoAccSecInfo", reader)
                    }
                }
                3 -> {
                    postAddress = stringAdapter.fromJson(reader)
                    if (postAddress == null) {
                        throw Util.unexpectedNull("postAddress", "postAddress", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"brokContractNum":"1","contractDisplayName":"A","postAddress":"B"} reaches
        // this point with depoAccSecInfo still null and throws missingProperty for depoAccSecInfo.
        // An empty array [] is accepted, because only null is checked.
        if (brokContractNum == null) {
            throw Util.missingProperty("brokContractNum", "brokContractNum", reader)
        }
        if (contractDisplayName == null) {
            throw Util.missingProperty("contractDisplayName", "contractDisplayName", reader)
        }
        if (depoAccSecInfo == null) {
            throw Util.missingProperty("depoAccSecInfo", "depoAccSecInfo", reader)
        }
        if (postAddress == null) {
            throw Util.missingProperty("postAddress", "postAddress", reader)
        }
        return BrokContractDepoAcc(brokContractNum, contractDisplayName, depoAccSecInfo, postAddress)
    }

    /**
     * A null value throws instead of being written as JSON null, so callers that may pass null
     * need the nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, brokContractDepoAcc: BrokContractDepoAcc?) {
        if (brokContractDepoAcc == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brokContractNum")
        stringAdapter.toJson(writer, brokContractDepoAcc.brokContractNum)
        writer.name("contractDisplayName")
        stringAdapter.toJson(writer, brokContractDepoAcc.contractDisplayName)
        writer.name("depoAccSecInfo")
        depoAccSecInfoAdapter.toJson(writer, brokContractDepoAcc.depoAccSecInfo)
        writer.name("postAddress")
        stringAdapter.toJson(writer, brokContractDepoAcc.postAddress)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(65, "GeneratedJsonAdapter(ReportContractsResponse.BrokContractDepoAcc)")
    }

    init {
        options = Options.of("brokContractNum", "contractDisplayName", "depoAccSecInfo", "postAddress")
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "brokContractNum")
        // MutableList::class.java resolves to java.util.List, so this asks moshi for a
        // List<DepoAccSecInfo> adapter.
        val listType = Types.newParameterizedType(MutableList::class.java, DepoAccSecInfo::class.java)
        val emptySet2 = emptySet<Annotation>()
        this.depoAccSecInfoAdapter = moshi.adapter(listType, emptySet2, "depoAccSecInfo")
    }
}
