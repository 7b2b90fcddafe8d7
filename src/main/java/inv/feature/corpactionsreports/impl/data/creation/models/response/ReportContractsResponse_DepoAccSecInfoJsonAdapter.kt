/*
 * Converts a DepoAccSecInfo to and from a JSON object with three required keys: depoAccType,
 * acctId and depoSec. fromJson collects each known key into a local and discards unknown keys. It
 * then rejects the object if any of the three is absent or was JSON null. toJson writes the keys
 * back in the same order. The depoSec list goes to moshi's adapter for List<DepoSec>, so its
 * elements follow that adapter's rules.
 */
package inv.feature.corpactionsreports.impl.data.creation.models.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportContractsResponse.DepoAccSecInfo
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class ReportContractsResponse_DepoAccSecInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DepoAccSecInfo>() {
    /**
     * Index 0 is depoAccType and index 1 is acctId, matching the when branches below. The locals
     * are declared in a different order, which has no effect because assignment goes by index.
     */
    private val options: Options
    private val stringAdapter: JsonAdapter<String>
    private val depoSecAdapter: JsonAdapter<List<DepoSec>>

    override fun fromJson(reader: JsonReader): DepoAccSecInfo {
        reader.beginObject()
        var acctId: String? = null
        var depoAccType: String? = null
        var depoSec: List<DepoSec>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipValue consumes a whole nested value, so an unknown key holding an object
                    // or array is dropped and the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    depoAccType = stringAdapter.fromJson(reader)
                    if (depoAccType == null) {
                        throw Util.unexpectedNull("depoAccType", "depoAccType", reader)
                    }
                }
                1 -> {
                    acctId = stringAdapter.fromJson(reader)
                    if (acctId == null) {
                        throw Util.unexpectedNull("acctId", "acctId", reader)
                    }
                }
                2 -> {
                    depoSec = depoSecAdapter.fromJson(reader)
                    if (depoSec == null) {
                        throw Util.unexpectedNull("depoSec", "depoSec", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so an absent key is reported only once the whole
        // object has been read. For example, {"depoAccType":"X","acctId":"1"} throws
        // missingProperty for depoSec.
        if (depoAccType == null) {
            throw Util.missingProperty("depoAccType", "depoAccType", reader)
        }
        if (acctId == null) {
            throw Util.missingProperty("acctId", "acctId", reader)
        }
        if (depoSec == null) {
            throw Util.missingProperty("depoSec", "depoSec", reader)
        }
        // Arguments are passed by position with depoAccType first, so this call must follow the
        // constructor's parameter order.
        return DepoAccSecInfo(depoAccType, acctId, depoSec)
    }

    /**
     * A null value throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, depoAccSecInfo: DepoAccSecInfo?) {
        if (depoAccSecInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("depoAccType")
        stringAdapter.toJson(writer, depoAccSecInfo.depoAccType)
        writer.name("acctId")
        stringAdapter.toJson(writer, depoAccSecInfo.acctId)
        writer.name("depoSec")
        depoSecAdapter.toJson(writer, depoAccSecInfo.depoSec)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(60, "GeneratedJsonAdapter(ReportContractsResponse.DepoAccSecInfo)")
    }

    init {
        options = Options.of("depoAccType", "acctId", "depoSec")
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "depoAccType")
        val type = Types.newParameterizedType(List::class.java, DepoSec::class.java)
        val emptySet2 = emptySet<Annotation>()
        this.depoSecAdapter = moshi.adapter(type, emptySet2, "depoSec")
    }
}
